/*
 * DAO for short places, with a streaming read of all rows.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Flowable

import ru.evnovel.guestapp.model.db.DBShortPlace

interface DaoShortPlace : BaseDao<DBShortPlace> {

    fun getAll(): Flowable<List<DBShortPlace>>
}
