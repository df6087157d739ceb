/*
 * Joins place tag groups with their tags in memory and stores them together. Each time
 * getAllGroups emits, the full tag list is read again synchronously and turned into an id-to-tag
 * map, and each group's tagsIds are resolved through that map. Only a new groups emission
 * refreshes the result.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.functions.Function
import io.reactivex.Flowable

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags

abstract class DaoPlaceTagGroup : BaseDao<DBPlaceTagGroup> {

    abstract fun getAllGroups(): Flowable<List<DBPlaceTagGroup>>

    abstract fun getAllTags(): List<DBPlaceTag>

    open fun getAllGroupsWithTags(): Flowable<List<PlaceTagGroupWithTags>> {
        return getAllGroups()
                .map(Function {
                    // If two tags share an id, the later tag in the list is the one kept.
                    it to getAllTags().map { it.id to it }.toMap()
                })
                .map(Function {

                    val (groups, tagsIdAsKeyMap) = it

                    return@Function groups
                            .map { group ->
                                PlaceTagGroupWithTags(group, group.tagsIds.mapNotNull {
                                    try {
                                        return@mapNotNull tagsIdAsKeyMap[it]
                                    } catch (e: XException.ConvertException) {
                                        Timber.e(e)
                                    }
                                    return@mapNotNull null
                                }
                                )
                            }
                })
    }

    abstract fun insert(vararg tags: DBPlaceTag)

    abstract fun deleteAllTags()

    abstract fun deleteAllGroups()

    open fun insertPlaceTagGroupWithTags(vararg placeTagGroupWithTags: PlaceTagGroupWithTags) {
        placeTagGroupWithTags.forEach {
            // Each group is inserted before its tags.
            insert(it.placeTagGroup)
            insert(*it.tags.toTypedArray())
        }
    }
}
