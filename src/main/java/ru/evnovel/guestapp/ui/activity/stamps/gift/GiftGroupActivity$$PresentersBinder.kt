/*
 * Maps GiftGroupActivity's presenter property to a GiftGroupPresenter for Moxy. Moxy reads the
 * list from getPresenterFields and gets a new presenter through providePresenter, which leaves
 * creation to the activity. It then hands the presenter to bind; the LOCAL type keeps the instance
 * tied to this view.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Tells Moxy which field of GiftGroupActivity gets a presenter and how that presenter is made.
 */
class `GiftGroupActivity$$PresentersBinder` : PresenterBinder<GiftGroupActivity>() {
    override fun getPresenterFields(): List<PresenterField<GiftGroupActivity>> {
        val presenters = ArrayList<PresenterField<GiftGroupActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * GiftGroupPresenter lives in this same package, so it needs no import.
     */
    inner class presenterBinder : PresenterField<GiftGroupActivity>("presenter", PresenterType.LOCAL, null, GiftGroupPresenter::class.java) {
        override fun bind(target: GiftGroupActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GiftGroupPresenter
        }

        override fun providePresenter(target: GiftGroupActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
