/*
 * Describes one gallery media item with its type, source url, pixel size, credits and creation
 * time; every field is nullable, so absent keys leave nulls.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.GalleryItemType

data class NWGalleryItem(
    val type: GalleryItemType?,
    val url: String?,
    val width: Int?,
    val height: Int?,
    val copyright: String?,
    val description: String?,
    @field:SerializedName("created")
    val createdAt: EvnovelDateTime?
)
