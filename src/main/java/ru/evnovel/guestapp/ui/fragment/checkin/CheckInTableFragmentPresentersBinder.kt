/*
 * Tells Moxy how to fill the fragment's presenter field: a single LOCAL presenter of type
 * CheckInTablePresenter, made by the fragment's provideCheckInPresenter.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter

class `CheckInTableFragment$$PresentersBinder` : PresenterBinder<CheckInTableFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CheckInTableFragment>> {
        return mutableListOf(
            presenter()
        )
    }

    private fun presenter() = object : PresenterField<CheckInTableFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        CheckInTablePresenter::class.java
    ) {
        override fun providePresenter(delegate: CheckInTableFragment): MvpPresenter<*> {
            return delegate.provideCheckInPresenter()
        }

        override fun bind(delegate: CheckInTableFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter above returns this presenter type.
            delegate.presenter = presenter as CheckInTablePresenter
        }
    }
}
