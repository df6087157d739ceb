/*
 * A data-class list item with three stamp counters and a gift image URL, compared by all four
 * fields.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class StampItemData(
	val newStampsCount: Int,
	val stampsCountOverall: Int,
	val stampsCountToGift: Int,
	val giftUrl: String
) : DisplayableItem
