/*
 * Stamp counts (new, overall and to-gift) plus a gift URL.
 */
package com.redmadrobot.evnovel.model.ui_data.ty_page

data class StampData(
    val newStampsCount: Int,
    val stampsCountOverall: Int,
    val stampsCountToGift: Int,
    val giftUrl: String
)
