/*
 * Gift details: campaign, description, image URL, expiry time and count.
 */
package com.redmadrobot.evnovel.model.ui_data.ty_page

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftData(
    val campaignId: String,
    val giftDescription: String,
    val imageUrl: String,
    val expirationDate: EvnovelDateTime,
    val count: Int
)
