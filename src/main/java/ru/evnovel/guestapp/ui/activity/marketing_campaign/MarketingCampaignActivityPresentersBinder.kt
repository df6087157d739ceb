/*
 * Connects MarketingCampaignActivity to its Moxy presenter through a single field named presenter,
 * declared as a local presenter. When Moxy needs a new presenter instance it asks the activity's
 * provideCampaignInfoPresenter, so the instance is built from the launching intent's extras. bind
 * then assigns that instance, cast to MarketingCampaignPresenter, to the activity's lateinit
 * field.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter

class `MarketingCampaignActivity$$PresentersBinder` : PresenterBinder<MarketingCampaignActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MarketingCampaignActivity>> {
        // The list holds the activity's one presenter field.
        val binders = ArrayList<PresenterField<MarketingCampaignActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }

    inner class presenterBinder : PresenterField<MarketingCampaignActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        MarketingCampaignPresenter::class.java
    ) {

        override fun bind(target: MarketingCampaignActivity, presenter: MvpPresenter<*>) {
            target.presenter =
                presenter as MarketingCampaignPresenter
        }

        override fun providePresenter(delegateProvider: MarketingCampaignActivity): MvpPresenter<*> {
            return delegateProvider.provideCampaignInfoPresenter()
        }
    }
}
