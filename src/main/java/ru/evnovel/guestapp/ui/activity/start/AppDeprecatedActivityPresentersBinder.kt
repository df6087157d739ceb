/*
 * Tells Moxy how to supply AppDeprecatedActivity's presenter field. The single PresenterField
 * names the field, sets LOCAL scope so the presenter belongs to this activity, obtains new
 * instances from the activity's providePresenter, and assigns them through bind.
 */
package ru.evnovel.guestapp.ui.activity.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter

open class `AppDeprecatedActivity$$PresentersBinder` : PresenterBinder<AppDeprecatedActivity>() {
    override fun getPresenterFields(): List<PresenterField<AppDeprecatedActivity>> {
        return listOf(
            presenterBinder()
        )
    }

    open inner class presenterBinder : PresenterField<AppDeprecatedActivity>(
        "presenter", PresenterType.LOCAL, null, AppDeprecatedPresenter::class.java
    ) {
        override fun bind(target: AppDeprecatedActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always builds an AppDeprecatedPresenter.
            target.presenter = presenter as AppDeprecatedPresenter
        }

        override fun providePresenter(target: AppDeprecatedActivity): MvpPresenter<*> {
            // Delegating here lets the activity decide how its presenter is constructed.
            return target.providePresenter()
        }
    }
}
