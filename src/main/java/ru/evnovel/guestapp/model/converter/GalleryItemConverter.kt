package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.model.network.NWGalleryItem

object GalleryItemConverter {

    fun fromNetwork(source: NWGalleryItem): GalleryItem {
        // An absent type falls back to GalleryItemType.UNKNOWN, so an item without a type is kept
        // rather than rejected.
        return GalleryItem(
            source.type ?: GalleryItemType.UNKNOWN,
            getOrDie(source.url, "NWGalleryItem.url"),
            getOrDie(source.width, "NWGalleryItem.width").toInt(),
            getOrDie(source.height, "NWGalleryItem.height").toInt(),
            source.copyright,
            source.description,
            source.createdAt
        )
    }

    /**
     * Unlike the other list overloads in these converters, this one takes a non-null list.
     */
    fun fromNetworkList(list: List<NWGalleryItem>): List<GalleryItem> {
        return list.map { fromNetwork(it) }
    }
}
