/*
 * Declares a component built with no modules. It has five inject overloads, covering the referral,
 * referrer, campaign info, marketing campaign and place marketing campaigns list presenters, and
 * the compiler picks one from the static type of the object passed in.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter

interface MarketingComponent {

    interface Builder {
        fun build(): MarketingComponent
    }

    fun inject(referralPresenter: ReferralPresenter)
    fun inject(referrerPresenter: ReferrerPresenter)
    fun inject(campaignInfoPresenter: CampaignInfoPresenter)
    fun inject(presenter: MarketingCampaignPresenter)
    fun inject(presenter: PlaceMarketingCampaignsListPresenter)
}
