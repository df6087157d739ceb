/*
 * Binds the activity's single presenter field for the Moxy MVP library. getPresenterFields returns
 * one LOCAL field that creates the ReferrerPresenter through the activity and then writes it into
 * the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter

class `ReferrerActivity$$PresentersBinder` :
    PresenterBinder<ReferrerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReferrerActivity>> =
        mutableListOf(presenterBinder())

    inner class presenterBinder :
        PresenterField<ReferrerActivity>("presenter", PresenterType.LOCAL, null, ReferrerPresenter::class.java) {
        override fun providePresenter(activity: ReferrerActivity): MvpPresenter<*> =
            activity.provideReferrerPresenter()

        override fun bind(activity: ReferrerActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a ReferrerPresenter.
            activity.presenter = presenter as ReferrerPresenter
        }
    }
}
