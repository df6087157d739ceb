/*
 * Gives Moxy the single presenter field of OrderHistoryListFragment. Moxy calls getPresenterFields
 * and gets a presenter from providePresenter when it holds none for this field. It then hands that
 * presenter to bind, which sets the fragment's field.
 */
package ru.evnovel.guestapp.ui.fragment.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter

/**
 * Tells Moxy which field of OrderHistoryListFragment gets a presenter and how that presenter is made.
 */
class `OrderHistoryListFragment$$PresentersBinder` : PresenterBinder<OrderHistoryListFragment>() {
    override fun getPresenterFields(): List<PresenterField<OrderHistoryListFragment>> {
        val presenters = ArrayList<PresenterField<OrderHistoryListFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * LOCAL type with a null presenter id keys the presenter to this fragment instance under the
     * tag presenter.
     */
    inner class presenterBinder : PresenterField<OrderHistoryListFragment>("presenter", PresenterType.LOCAL, null, OrderHistoryListPresenter::class.java) {
        override fun bind(target: OrderHistoryListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter Moxy passes in is not an
            // OrderHistoryListPresenter, for example if provideHistoryListPresenter returned
            // another presenter type.
            target.presenter = presenter as OrderHistoryListPresenter
        }

        override fun providePresenter(target: OrderHistoryListFragment): MvpPresenter<*> {
            // Asks the fragment for its presenter.
            return target.provideHistoryListPresenter()
        }
    }
}
