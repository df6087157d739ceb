/*
 * Connects HistoryDetailActivity to its presenter for the Moxy MVP library. getPresenterFields
 * reports a single field. That field's providePresenter asks the activity to build the presenter,
 * and its bind writes the result into activity.presenter.
 */
package ru.evnovel.guestapp.ui.activity.history

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter
import java.util.ArrayList

class `HistoryDetailActivity$$PresentersBinder` : PresenterBinder<HistoryDetailActivity>() {
    override fun getPresenterFields(): List<PresenterField<HistoryDetailActivity>> {
        val list = ArrayList<PresenterField<HistoryDetailActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * Describes the activity's "presenter" property as a LOCAL presenter with a null tag.
     */
    inner class presenterBinder : PresenterField<HistoryDetailActivity>("presenter", PresenterType.LOCAL, null, HistoryDetailPresenter::class.java) {

        override fun providePresenter(activity: HistoryDetailActivity): MvpPresenter<*> {
            return activity.provideHistoryDetailPresenter()
        }

        override fun bind(activity: HistoryDetailActivity, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares HistoryDetailPresenter and
            // providePresenter creates that type.
            activity.presenter = presenter as HistoryDetailPresenter
        }
    }
}
