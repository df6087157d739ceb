/*
 * Tells the presenter library how to fill CompilationsListActivity's presenter field. It offers
 * one field descriptor, named "presenter" and of local type. The library asks that descriptor for
 * a new CompilationsListPresenter, then hands a presenter back to bind, which stores it on the
 * activity.
 */
package ru.evnovel.guestapp.ui.activity.feed

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter

class `CompilationsListActivity$$PresentersBinder` :
    PresenterBinder<CompilationsListActivity>() {

    override fun getPresenterFields(): List<PresenterField<CompilationsListActivity>> {
        return arrayListOf(
            presenterBinder()
        )
    }

    inner class presenterBinder :
        PresenterField<CompilationsListActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            CompilationsListPresenter::class.java
        ) {

        override fun bind(
            target: CompilationsListActivity,
            presenter: MvpPresenter<*>?
        ) {
            // Casts the nullable presenter it is given, so a null or a presenter of another type
            // fails here with an exception. This is the only line in the shown code that assigns
            // the activity's presenter.
            target.presenter = presenter as CompilationsListPresenter
        }

        override fun providePresenter(
            delegateHost: CompilationsListActivity
        ): MvpPresenter<*> {
            // Each call builds a fresh presenter with no arguments, so the presenter starts with
            // no state taken from the activity.
            return CompilationsListPresenter()
        }

    }

}
