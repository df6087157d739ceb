/*
 * Copies StampData's three counters and its gift URL into a StampItemData unchanged.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.ui_data.ty_page.StampData

fun StampData.toStampItemData() = StampItemData(
	newStampsCount,
	stampsCountOverall,
	stampsCountToGift,
	giftUrl
)
