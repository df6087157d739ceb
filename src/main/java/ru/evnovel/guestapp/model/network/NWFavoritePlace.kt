/*
 * Holds one favorite entry: its creation time as raw text, and the place read from the JSON key
 * organization.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

data class NWFavoritePlace(
    @field:SerializedName("timeCreated")
    val timeCreated: String?,
    @field:SerializedName("organization")
    val place: NWShortPlace?
)
