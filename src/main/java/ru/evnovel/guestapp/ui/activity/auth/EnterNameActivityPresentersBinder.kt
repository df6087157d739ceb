/*
 * Tells Moxy how to create and attach the activity's single presenter. presenterBinder describes
 * the field named "presenter" as a LOCAL EnterNamePresenter with no tag. It gets a new instance
 * from the activity's providePresenter and assigns it back through bind. getPresenterFields
 * returns that one descriptor in a new list.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter

class `EnterNameActivity$$PresentersBinder` : PresenterBinder<EnterNameActivity>() {

    inner class presenterBinder : PresenterField<EnterNameActivity>("presenter", PresenterType.LOCAL, null, EnterNamePresenter::class.java) {

        override fun bind(activity: EnterNameActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter on this same descriptor always builds an
            // EnterNamePresenter.
            activity.presenter = presenter as EnterNamePresenter
        }

        override fun providePresenter(activity: EnterNameActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<EnterNameActivity>> {
        // Capacity 1 matches the single descriptor added next.
        val presenters: MutableList<PresenterField<EnterNameActivity>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

}
