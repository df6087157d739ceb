/*
 * Stamp campaign details: gift settings, the user's current stamp progress and the text of the
 * stamp receiving conditions, serializable as a whole.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps

import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import java.io.Serializable

data class StampMarketingCampaignDescriptor(
    val giftSettings: List<GiftSettings>,
    val userProgress: StampMarketingCampaignProgress,
    val stampReceivingConditions: String,
) : Serializable
