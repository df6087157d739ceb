/*
 * getPresenterFields hands Moxy one entry; when Moxy has no presenter stored under its tag it
 * calls providePresenter, which defers to the activity's provideWebReservationPresenter, and bind
 * then stores the result in the presenter field.
 */
package ru.evnovel.guestapp.ui.activity.profile.webreservation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter

/**
 * Tells Moxy which field of WebReservationActivity gets a presenter and how that presenter is made.
 */
class `WebReservationActivity$$PresentersBinder` : PresenterBinder<WebReservationActivity>() {
    override fun getPresenterFields(): List<PresenterField<WebReservationActivity>> {
        val presenters = ArrayList<PresenterField<WebReservationActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<WebReservationActivity>("presenter", PresenterType.LOCAL, null, WebReservationPresenter::class.java) {
        override fun bind(target: WebReservationActivity, presenter: MvpPresenter<*>) {
            // The result must be a WebReservationPresenter; any other type makes this cast throw
            // ClassCastException when the presenter is bound.
            target.presenter = presenter as WebReservationPresenter
        }

        override fun providePresenter(target: WebReservationActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.provideWebReservationPresenter()
        }
    }
}
