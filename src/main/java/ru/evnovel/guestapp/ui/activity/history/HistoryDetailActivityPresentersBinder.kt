package ru.evnovel.guestapp.ui.activity.history

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter
import java.util.ArrayList

/**
 * Lists the presenter fields of HistoryDetailActivity for the registry; there is one, so the list
 * is sized 1.
 */
class HistoryDetailActivityPresentersBinder : j_2<HistoryDetailActivity>() {
    override fun getPresenterFields(): List<a_2<HistoryDetailActivity>> {
        val list = ArrayList<a_2<HistoryDetailActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : a_2<HistoryDetailActivity>("presenter", null, HistoryDetailPresenter::class.java) {

        /**
         * Creates the presenter through the activity so it gets the params from the Intent.
         */
        override fun providePresenter(activity: HistoryDetailActivity): g_2<*> {
            return activity.provideHistoryDetailPresenter()
        }

        override fun bind(activity: HistoryDetailActivity, presenter: g_2<*>) {
            // The cast holds only because this binder is declared for HistoryDetailPresenter
            // above.
            activity.presenter = presenter as HistoryDetailPresenter
        }
    }
}
