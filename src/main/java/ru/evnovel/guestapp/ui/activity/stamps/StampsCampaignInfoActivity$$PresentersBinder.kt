/*
 * Tells Moxy how to create and inject the StampCampaignPresenter of StampsCampaignInfoActivity.
 * There is one LOCAL, untagged field named presenter; its instance comes from the activity's
 * providePresenter and is assigned by bind. Being internal, the binder is visible only inside its
 * module.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter

/**
 * Tells Moxy which field of StampsCampaignInfoActivity gets a presenter and how that presenter is made.
 */
internal class `StampsCampaignInfoActivity$$PresentersBinder` : PresenterBinder<StampsCampaignInfoActivity>() {
    override fun getPresenterFields(): List<PresenterField<StampsCampaignInfoActivity>> {
        val presenters = ArrayList<PresenterField<StampsCampaignInfoActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<StampsCampaignInfoActivity>("presenter", PresenterType.LOCAL, null, StampCampaignPresenter::class.java) {
        override fun bind(target: StampsCampaignInfoActivity, presenter: MvpPresenter<*>) {
            // Assigning here replaces whatever presenter the field held; the cast accepts only
            // StampCampaignPresenter.
            target.presenter = presenter as StampCampaignPresenter
        }

        override fun providePresenter(target: StampsCampaignInfoActivity): MvpPresenter<*> {
            // Asks the activity for its presenter.
            return target.providePresenter()
        }
    }
}
