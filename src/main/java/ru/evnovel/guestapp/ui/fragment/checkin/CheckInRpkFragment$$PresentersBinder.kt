/*
 * Tells the MVP library how to create and attach the one presenter field of CheckInRpkFragment.
 * getPresenterFields returns a single field descriptor. Its providePresenter asks the fragment to
 * build the presenter, and its bind writes the resulting instance back into fragment.presenter.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter

open class `CheckInRpkFragment$$PresentersBinder` : PresenterBinder<CheckInRpkFragment>() {

    override fun getPresenterFields(): List<PresenterField<CheckInRpkFragment>> {
        return ArrayList<PresenterField<CheckInRpkFragment>>(1).apply {
            add(presenterBinder())
        }
    }

    open inner class presenterBinder : PresenterField<CheckInRpkFragment>("presenter", PresenterType.LOCAL, null, CheckInRpkPresenter::class.java) {

        override fun bind(fragment: CheckInRpkFragment, presenter: MvpPresenter<*>) {
            // The cast assumes providePresenter produced a CheckInRpkPresenter. Any other
            // presenter type throws ClassCastException here.
            fragment.presenter = presenter as CheckInRpkPresenter
        }

        override fun providePresenter(fragment: CheckInRpkFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
