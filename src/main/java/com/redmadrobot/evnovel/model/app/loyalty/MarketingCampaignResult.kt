/*
 * Reports one campaign's outcome: the campaign, its gifts, optional notifications, the count of
 * newly earned stamps and an optional bonus range.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign

import java.io.Serializable

data class MarketingCampaignResult(
    val marketingCampaign: MarketingCampaign,
    val gifts: List<Gift>,
    val notifications: List<MarketingCampaignNotification>?,
    val newStampsCount: Int,
    val bonuses: BonusInfo?
): Serializable
