package ru.evnovel.guestapp.model

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import java.io.Serializable

/**
 * Serializable, so every field type must stay serializable for Java serialization.
 */
data class GalleryItem(
    val type: GalleryItemType,
    val url: String,
    val width: Int,
    val height: Int,
    val copyright: String?,
    val description: String?,
    val createdAt: EvnovelDateTime?
) : Serializable, DisplayableItem
