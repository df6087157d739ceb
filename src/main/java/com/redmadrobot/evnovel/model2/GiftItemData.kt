/*
 * A data-class list item for one gift, tied to a campaign id and carrying an expiration date and a
 * count. Its equality compares all five fields.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftItemData(
	val campaignId: String,
	val giftDescription: String,
	val imageUrl: String,
	val expirationDate: EvnovelDateTime,
	val count: Int
) : DisplayableItem
