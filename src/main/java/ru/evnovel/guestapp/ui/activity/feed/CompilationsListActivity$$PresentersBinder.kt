package ru.evnovel.guestapp.ui.activity.feed

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter

/**
 * Registers the screen's single presenter field with the binding registry.
 */
class `CompilationsListActivity$$PresentersBinder` :
    j_2<CompilationsListActivity>() {

    override fun getPresenterFields(): List<a_2<CompilationsListActivity>> {
        return arrayListOf(
            presenterBinder()
        )
    }

    /**
     * The "presenter" field name must match the property on the activity.
     */
    inner class presenterBinder :
        a_2<CompilationsListActivity>(
            "presenter",
            null,
            CompilationsListPresenter::class.java
        ) {

        override fun bind(
            target: CompilationsListActivity,
            presenter: g_2<*>?
        ) {
            // The cast fails if the registry hands over any other presenter type; a null presenter
            // also fails this non-null cast.
            target.presenter = presenter as CompilationsListPresenter
        }

        override fun providePresenter(
            delegateHost: CompilationsListActivity
        ): g_2<*> {
            // A new presenter is created for each request from the registry.
            return CompilationsListPresenter()
        }

    }

}
