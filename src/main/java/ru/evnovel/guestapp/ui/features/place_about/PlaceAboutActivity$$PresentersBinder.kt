/*
 * Registers the single presenter field of PlaceAboutActivity with Moxy: the activity supplies the
 * presenter object, and Moxy writes it back into the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of PlaceAboutActivity gets a presenter and how that presenter is made.
 */
class `PlaceAboutActivity$$PresentersBinder` : PresenterBinder<PlaceAboutActivity>() {
    override fun getPresenterFields(): List<PresenterField<PlaceAboutActivity>> {
        val presenters = ArrayList<PresenterField<PlaceAboutActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * LOCAL with a null tag ties the presenter to this activity instead of sharing it. bind throws
     * ClassCastException if providePresenter returns any other presenter type.
     */
    inner class presenterBinder : PresenterField<PlaceAboutActivity>("presenter", PresenterType.LOCAL, null, PlaceAboutPresenter::class.java) {
        override fun bind(target: PlaceAboutActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlaceAboutPresenter
        }

        override fun providePresenter(target: PlaceAboutActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
