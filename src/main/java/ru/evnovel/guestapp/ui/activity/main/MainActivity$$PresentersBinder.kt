/*
 * Unlike the other binders, the presenter is not asked of the activity but built here, so
 * MainPresenter needs an accessible no-argument constructor and receives nothing from the activity
 * when it is created. Moxy calls providePresenter only when it has none stored for this field,
 * then bind assigns it.
 */
package ru.evnovel.guestapp.ui.activity.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter

/**
 * Tells Moxy which field of MainActivity gets a presenter and how that presenter is made.
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): List<PresenterField<MainActivity>> {
        val presenters = ArrayList<PresenterField<MainActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<MainActivity>("presenter", PresenterType.LOCAL, null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(target: MainActivity): MvpPresenter<*> {
            // Creates a new presenter with no arguments.
            return MainPresenter()
        }
    }
}
