/*
 * Wires the fragment's presenter property into the Moxy MVP framework. getPresenterFields returns
 * a single field descriptor. Its providePresenter creates a new ReservationsHistoryListPresenter,
 * and its bind casts that presenter and writes it into the fragment's internal presenter field.
 */
package ru.evnovel.guestapp.ui.fragment.history

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter

class `ReservationHistoryListFragment$$PresentersBinder` : PresenterBinder<ReservationHistoryListFragment>() {

    override fun getPresenterFields(): List<PresenterField<ReservationHistoryListFragment>> {
        return ArrayList<PresenterField<ReservationHistoryListFragment>>(1).apply {
            add(presenterBinder())
        }
    }

    /**
     * Describes the field named presenter as LOCAL with a null tag, and the presenter class it
     * expects.
     */
    inner class presenterBinder : PresenterField<ReservationHistoryListFragment>("presenter", PresenterType.LOCAL, null, ReservationsHistoryListPresenter::class.java) {

        override fun bind(target: ReservationHistoryListFragment, presenter: MvpPresenter<*>) {
            // The cast fails if the framework passes a presenter of any other type.
            target.presenter = presenter as ReservationsHistoryListPresenter
        }

        override fun providePresenter(delegateTarget: ReservationHistoryListFragment): MvpPresenter<*> {
            return ReservationsHistoryListPresenter()
        }
    }
}
