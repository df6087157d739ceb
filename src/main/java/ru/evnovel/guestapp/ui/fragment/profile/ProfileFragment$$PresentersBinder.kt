package ru.evnovel.guestapp.ui.fragment.profile

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2

import java.util.ArrayList

import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter

/**
 * Tells the presenter framework which field of ProfileFragment gets a presenter and how that
 * presenter is made.
 */
class `ProfileFragment$$PresentersBinder` : j_2<ProfileFragment>() {
    override fun getPresenterFields(): List<a_2<ProfileFragment>> {
        // Sized for one entry, since the fragment has a single presenter field.
        val presentersFields = ArrayList<a_2<ProfileFragment>>(1)
        presentersFields.add(profilePresenterBinder())
        return presentersFields
    }

    inner class profilePresenterBinder :
        a_2<ProfileFragment>(
            "profilePresenter", null,
            ProfileMainPresenter::class.java
        ) {
        override fun bind(delegate: ProfileFragment, presenter: g_2<*>) {
            delegate.profilePresenter = presenter as ProfileMainPresenter
        }

        override fun providePresenter(delegate: ProfileFragment): g_2<*> {
            // Creates a new presenter with no arguments whenever the framework asks for one.
            return ProfileMainPresenter()
        }
    }
}
