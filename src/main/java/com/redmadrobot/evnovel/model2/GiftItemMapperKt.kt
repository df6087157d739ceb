/*
 * Copies a GiftData into a GiftItemData field for field, keeping constructor order.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.ui_data.ty_page.GiftData

fun GiftData.toGiftItemData() = GiftItemData(
	campaignId,
	giftDescription,
	imageUrl,
	expirationDate,
	count
)
