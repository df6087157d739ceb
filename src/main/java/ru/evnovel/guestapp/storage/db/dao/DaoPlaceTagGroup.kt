package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.c.g_2
import io.reactivex.h_2

import k.a.a_2

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags

abstract class DaoPlaceTagGroup : BaseDao<DBPlaceTagGroup> {

    abstract fun getAllGroups(): h_2<List<DBPlaceTagGroup>>

    abstract fun getAllTags(): List<DBPlaceTag>

    /**
     * Reads the tags once and builds an id-to-tag map, so each group's tags are looked up in
     * memory, not with a query per group.
     */
    open fun getAllGroupsWithTags(): h_2<List<PlaceTagGroupWithTags>> {
        return getAllGroups()
                .b(g_2 {
                    // If two tags share an id, toMap keeps the last one.
                    it to getAllTags().map { it.id to it }.toMap()
                })
                .b(g_2 {

                    val (groups, tagsIdAsKeyMap) = it

                    return@g_2 groups
                            .map { group ->
                                PlaceTagGroupWithTags(group, group.tagsIds.mapNotNull {
                                    try {
                                        return@mapNotNull tagsIdAsKeyMap[it]
                                    } catch (e: XException.ConvertException) {
                                        // A conversion failure is logged and that tag is skipped;
                                        // it does not fail the whole stream.
                                        a_2.a(e)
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

    /**
     * For each group, the group row is written before its tags.
     */
    open fun insertPlaceTagGroupWithTags(vararg placeTagGroupWithTags: PlaceTagGroupWithTags) {
        placeTagGroupWithTags.forEach {
            insert(it.placeTagGroup)
            insert(*it.tags.toTypedArray())
        }
    }
}
