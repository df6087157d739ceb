/*
 * A list item that pairs a marketing campaign with one gift's name and image URL, plus a position
 * and a total count. It is not a data class, so two instances compare by identity.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class GiftCampaignItem(
	val position: Int,
	val totalCount: Int,
	val giftName: String,
	val giftUrl: String,
	val campaign: MarketingCampaign
) : DisplayableItem
