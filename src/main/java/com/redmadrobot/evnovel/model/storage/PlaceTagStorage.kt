package com.redmadrobot.evnovel.model.storage

import io.reactivex.b_2
import io.reactivex.t

import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface PlaceTagStorage {

    /**
     * Single with the whole list; groups are kept and read apart from tags.
     */
    fun getPlaceTags(): t<List<PlaceTag>>
    fun insertPlaceTags(tags: List<PlaceTag>): b_2

    fun getPlaceTagsGroups(): t<List<PlaceTagGroup>>
    /**
     * Completes once the groups are stored.
     */
    fun insertPlaceTagsGroups(groups: List<PlaceTagGroup>): b_2

}
