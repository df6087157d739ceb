/*
 * Pairs a referral campaign with a shouldOpenMain flag; serializing it also requires
 * MarketingCampaignWithOrganizationSafe to be Serializable.
 */
package com.redmadrobot.evnovel.params.referrer

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe

import java.io.Serializable

data class ReferrerParams(
    val shouldOpenMain: Boolean,
    val referralCampaign: MarketingCampaignWithOrganizationSafe
) : Serializable
