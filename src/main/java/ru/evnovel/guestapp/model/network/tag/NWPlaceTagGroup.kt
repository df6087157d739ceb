/*
 * Maps a tag group through Gson; it has the tag's own fields plus its nested tags.
 */
package ru.evnovel.guestapp.model.network.tag

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.tag.PlaceTag

data class NWPlaceTagGroup(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: PlaceTag.Type? = null,
    @SerializedName("taglist") val tags: List<NWPlaceTag>? = null,
    @SerializedName("weight") val weight: Int? = null
)
