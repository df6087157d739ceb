/*
 * Lets Moxy fill SplitInviteActivity's presenter field. getPresenterFields returns one
 * PresenterField. Moxy calls its providePresenter when it needs a new SplitInvitePresenter, then
 * calls bind to store it. The field is registered as LOCAL with a null tag, so the presenter is
 * kept for this view rather than shared globally.
 */
package ru.evnovel.guestapp.ui.activity.split_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter

/**
 * Tells Moxy which field of SplitInviteActivity gets a presenter and how that presenter is made.
 */
class `SplitInviteActivity$$PresentersBinder` : PresenterBinder<SplitInviteActivity>() {
    override fun getPresenterFields(): List<PresenterField<SplitInviteActivity>> {
        // Capacity 1, since the activity has exactly one presenter field.
        val presenters = ArrayList<PresenterField<SplitInviteActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<SplitInviteActivity>("presenter", PresenterType.LOCAL, null, SplitInvitePresenter::class.java) {
        override fun bind(target: SplitInviteActivity, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for any other presenter class.
            target.presenter = presenter as SplitInvitePresenter
        }

        override fun providePresenter(target: SplitInviteActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
