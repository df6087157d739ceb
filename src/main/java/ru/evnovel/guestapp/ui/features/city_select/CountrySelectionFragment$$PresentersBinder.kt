/*
 * Connects CountrySelectionFragment to Moxy through one LOCAL, untagged field named presenter of
 * type CountrySelectionPresenter. When Moxy has no presenter for it, providePresenter asks the
 * fragment to build one. bind then stores that instance in the fragment's field.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter

/**
 * Tells Moxy which field of CountrySelectionFragment gets a presenter and how that presenter is made.
 */
class `CountrySelectionFragment$$PresentersBinder` : PresenterBinder<CountrySelectionFragment>() {
    override fun getPresenterFields(): List<PresenterField<CountrySelectionFragment>> {
        // One entry, matching the fragment's single presenter field.
        val presenters = ArrayList<PresenterField<CountrySelectionFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<CountrySelectionFragment>("presenter", PresenterType.LOCAL, null, CountrySelectionPresenter::class.java) {
        override fun bind(target: CountrySelectionFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if given any other presenter class.
            target.presenter = presenter as CountrySelectionPresenter
        }

        override fun providePresenter(target: CountrySelectionFragment): MvpPresenter<*> {
            // Asks the fragment for its presenter.
            return target.providePresenter()
        }
    }
}
