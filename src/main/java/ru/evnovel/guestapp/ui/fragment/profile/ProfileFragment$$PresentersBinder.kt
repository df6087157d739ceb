/*
 * Describes ProfileFragment's single presenter field to Moxy: getPresenterFields returns one
 * descriptor naming profilePresenter, with type LOCAL, a null tag and class ProfileMainPresenter.
 * The library calls providePresenter to create a new ProfileMainPresenter, then calls bind to
 * place it in the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.profile

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

import java.util.ArrayList

import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter

class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): List<PresenterField<ProfileFragment>> {
        val presentersFields = ArrayList<PresenterField<ProfileFragment>>(1)
        presentersFields.add(profilePresenterBinder())
        return presentersFields
    }

    inner class profilePresenterBinder :
        PresenterField<ProfileFragment>(
            "profilePresenter", PresenterType.LOCAL, null,
            ProfileMainPresenter::class.java
        ) {
        override fun bind(delegate: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter type, and this assignment
            // fills the lateinit field the fragment reads.
            delegate.profilePresenter = presenter as ProfileMainPresenter
        }

        override fun providePresenter(delegate: ProfileFragment): MvpPresenter<*> {
            return ProfileMainPresenter()
        }
    }
}
