/*
 * Stores place tags and tag groups through two DAOs, converting between domain and database
 * models. Reads return the first list each DAO stream emits. Saving groups wipes all stored groups
 * and tags before inserting, on the IO scheduler, while saving plain tags only inserts, on the
 * subscriber's thread.
 */
package com.redmadrobot.plazius.storage

import com.redmadrobot.evnovel.model.storage.PlaceTagStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.evnovel.guestapp.model.db_converter.PlaceTagGroupStorageConverter
import ru.evnovel.guestapp.model.db_converter.PlaceTagStorageConverter
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup

class DbPlaceTagStorage(
    private val placeTagsGroupDao: DaoPlaceTagGroup,
    private val placeTagsDao: DaoPlaceTag
) : PlaceTagStorage {
    /**
     * firstOrError makes the Single finish after the first emission, and fail if the stream
     * completes without emitting anything.
     */
    override fun getPlaceTagsGroups(): Single<List<PlaceTagGroup>> =
        placeTagsGroupDao.getAllGroupsWithTags().map(PlaceTagGroupStorageConverter::fromDatabaseList).firstOrError()

    override fun getPlaceTags(): Single<List<PlaceTag>> =
        placeTagsDao.getAllTags().map(PlaceTagStorageConverter::fromDatabase).firstOrError()

    override fun insertPlaceTagsGroups(groups: List<PlaceTagGroup>): Completable {
        // Steps run one after another, so both deletes finish before the insert; an error stops
        // the later steps and keeps any deletions already done.
        return Completable.concatArray(
            Completable.fromAction { placeTagsGroupDao.deleteAllGroups() },
            Completable.fromAction { placeTagsGroupDao.deleteAllTags() },
            Completable.fromAction {
                placeTagsGroupDao.insertPlaceTagGroupWithTags(
                    *groups.map(PlaceTagGroupStorageConverter::toDatabase)
                        .toTypedArray()
                )
            }
        ).subscribeOn(Schedulers.io())
    }

    override fun insertPlaceTags(tags: List<PlaceTag>): Completable {
        return Completable.fromAction {
            placeTagsDao.insert(*tags.map(PlaceTagStorageConverter::toDatabase).toTypedArray())
        }
    }
}
