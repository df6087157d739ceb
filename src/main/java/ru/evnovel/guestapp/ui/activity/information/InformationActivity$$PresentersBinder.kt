/*
 * Moxy builds the field list from getPresenterFields, obtains an InformationPresenter from the
 * activity's providePresenter only when none is stored for the field, and then assigns it in bind.
 */
package ru.evnovel.guestapp.ui.activity.information

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter

/**
 * Tells Moxy which field of InformationActivity gets a presenter and how that presenter is made.
 */
class `InformationActivity$$PresentersBinder` : PresenterBinder<InformationActivity>() {
    override fun getPresenterFields(): List<PresenterField<InformationActivity>> {
        // Sized for one entry, since the activity has a single presenter field.
        val presenters = ArrayList<PresenterField<InformationActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<InformationActivity>("presenter", PresenterType.LOCAL, null, InformationPresenter::class.java) {
        override fun bind(target: InformationActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the activity's providePresenter returns
            // anything other than an InformationPresenter.
            target.presenter = presenter as InformationPresenter
        }

        override fun providePresenter(target: InformationActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
