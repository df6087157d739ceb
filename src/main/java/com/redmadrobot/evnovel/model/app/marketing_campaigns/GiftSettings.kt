/*
 * Pairs a gift description with an integer stamp count.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import java.io.Serializable

data class GiftSettings(
    val stampsCount: Int,
    val giftDescription: GiftDescription,
) : Serializable
