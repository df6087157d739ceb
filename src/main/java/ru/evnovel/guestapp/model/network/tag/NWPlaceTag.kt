/*
 * Maps one tag's JSON fields through Gson; all have null defaults, so the class also has a
 * no-argument constructor.
 */
package ru.evnovel.guestapp.model.network.tag

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.tag.PlaceTag

data class  NWPlaceTag(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: PlaceTag.Type? = null,
    @SerializedName("weight") val weight: Int? = null
)
