/*
 * Deep link variant carrying a campaign id and a link id.
 */
package com.redmadrobot.evnovel.model.app

class ReferralCampaignDeepLink(
    val campaignId: String,
    val linkId: String
) : DeepLink()
