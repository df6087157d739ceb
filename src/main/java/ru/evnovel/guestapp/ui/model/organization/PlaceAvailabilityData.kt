/*
 * Place availability state: a text, colour resources for it and an optional header, and a flag to
 * hide place info.
 */
package ru.evnovel.guestapp.ui.model.organization

import androidx.annotation.ColorRes

data class PlaceAvailabilityData(
    val text: String,
    @ColorRes val textBackground: Int,
    @ColorRes val headerBackground: Int?,
    val hidePlaceInfo: Boolean
)
