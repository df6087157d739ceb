package ru.evnovel.guestapp.ui.fragment.history

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter

class `ReservationHistoryListFragment$$PresentersBinder` : j_2<ReservationHistoryListFragment>() {

    override fun getPresenterFields(): List<a_2<ReservationHistoryListFragment>> {
        return ArrayList<a_2<ReservationHistoryListFragment>>(1).apply {
            add(presenterBinder())
        }
    }

    /**
     * Binds the "presenter" field with no tag, always creating a new
     * ReservationsHistoryListPresenter when none is stored for this fragment.
     */
    inner class presenterBinder : a_2<ReservationHistoryListFragment>("presenter", null, ReservationsHistoryListPresenter::class.java) {

        override fun bind(target: ReservationHistoryListFragment, presenter: g_2<*>) {
            // The cast holds because providePresenter only ever returns this presenter type.
            target.presenter = presenter as ReservationsHistoryListPresenter
        }

        override fun providePresenter(delegateTarget: ReservationHistoryListFragment): g_2<*> {
            return ReservationsHistoryListPresenter()
        }
    }
}
