/*
 * Declares storage for place tags and tag groups as two read and insert pairs: reads emit whole
 * lists once, inserts signal only completion.
 */
package com.redmadrobot.evnovel.model.storage

import io.reactivex.Completable
import io.reactivex.Single

import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface PlaceTagStorage {

    fun getPlaceTags(): Single<List<PlaceTag>>
    fun insertPlaceTags(tags: List<PlaceTag>): Completable

    fun getPlaceTagsGroups(): Single<List<PlaceTagGroup>>
    fun insertPlaceTagsGroups(groups: List<PlaceTagGroup>): Completable

}
