/*
 * DAO for place tags, with a streaming read of all tags.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Flowable

import ru.evnovel.guestapp.model.db.DBPlaceTag

interface DaoPlaceTag : BaseDao<DBPlaceTag> {
    fun getAllTags(): Flowable<List<DBPlaceTag>>
}
