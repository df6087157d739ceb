/*
 * Tells the MVP library how to create and inject the single presenter of ActiveSearchActivity.
 * getPresenterFields returns one field descriptor. Its providePresenter builds the presenter
 * through the activity's factory method, and its bind stores the instance back into the activity's
 * presenter property.
 */
package ru.evnovel.guestapp.ui.activity.active_search

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter

class `ActiveSearchActivity$$PresentersBinder` : PresenterBinder<ActiveSearchActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ActiveSearchActivity>> =
        mutableListOf(
            presenterBinder()
        )

    inner class presenterBinder : PresenterField<ActiveSearchActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        ActiveSearchPresenter::class.java
    ) {
        override fun bind(target: ActiveSearchActivity, presenter: MvpPresenter<*>) {
            // The cast assumes the instance handed in is the ActiveSearchPresenter built by
            // providePresenter below.
            target.presenter = presenter as ActiveSearchPresenter
        }

        override fun providePresenter(delegateClass: ActiveSearchActivity): MvpPresenter<*> =
            delegateClass.provideActiveSearchPresenter()
    }

}
