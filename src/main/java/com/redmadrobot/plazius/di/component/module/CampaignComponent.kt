/*
 * Declares a component whose Builder must receive a CampaignModule, returning the Builder so calls
 * chain before build, and one inject for OrganizationsWithSameCampaignsPresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.di.factory.CampaignModule
import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter

interface CampaignComponent {

    interface Builder {
        fun campaignModule(campaignModule: CampaignModule): Builder
        fun build(): CampaignComponent
    }

    fun inject(organizationsWithSameCampaignsPresenter: OrganizationsWithSameCampaignsPresenter)
}
