/*
 * Moxy reads the one entry from getPresenterFields, calls providePresenter when it holds no
 * presenter for that entry yet, and then calls bind to put the presenter into the activity's
 * presenter field.
 */
package ru.evnovel.guestapp.ui.activity.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter

/**
 * Tells Moxy which field of HistoryListActivity gets a presenter and how that presenter is made.
 */
class `HistoryListActivity$$PresentersBinder` : PresenterBinder<HistoryListActivity>() {
    override fun getPresenterFields(): List<PresenterField<HistoryListActivity>> {
        val presenters = ArrayList<PresenterField<HistoryListActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The first argument is the tag the presenter is stored under; LOCAL keeps the presenter to
     * this activity rather than sharing it across views.
     */
    inner class presenterBinder : PresenterField<HistoryListActivity>("presenter", PresenterType.LOCAL, null, OrderHistoryListPresenter::class.java) {
        override fun bind(target: HistoryListActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderHistoryListPresenter
        }

        override fun providePresenter(target: HistoryListActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.provideHistoryListPresenter()
        }
    }
}
