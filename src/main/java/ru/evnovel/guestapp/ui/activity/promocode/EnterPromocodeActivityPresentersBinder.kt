/*
 * Binds one LOCAL field named "presenter" on EnterPromocodeActivity for the MVP library. The
 * library gets the field list from getPresenterFields, builds the instance through the activity's
 * providePresenter and then calls bind.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter

// Creates the screen's presenter and injects it into the activity's presenter field.
class `EnterPromocodeActivity$$PresentersBinder` : PresenterBinder<EnterPromocodeActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<EnterPromocodeActivity>> {
        return mutableListOf(
                presenterBinder()
        )
    }

    inner class presenterBinder : PresenterField<EnterPromocodeActivity>("presenter", PresenterType.LOCAL, null, EnterPromocodePresenter::class.java) {
        override fun bind(target: EnterPromocodeActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter on this same field always returns an
            // EnterPromocodePresenter.
            target.presenter = presenter as EnterPromocodePresenter
        }

        override fun providePresenter(delegate: EnterPromocodeActivity): MvpPresenter<*> = delegate.providePresenter()
    }
}
