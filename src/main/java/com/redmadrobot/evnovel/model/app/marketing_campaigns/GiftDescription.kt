/*
 * Describes a gift's name, text, two image URLs and optional bonus, and is reused by Gift,
 * GiftGroup and GiftSettings.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import java.io.Serializable

data class GiftDescription(
    val name: String,
    val giftDescription: String,
    val imageUrl: String,
    val smallImageUrl: String,
    val bonus: BonusGiftDescription?,
) : Serializable
