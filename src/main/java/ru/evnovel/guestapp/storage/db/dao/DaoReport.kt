/*
 * DAO for reports, which reads all of them at once as a Single.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Single

import ru.evnovel.guestapp.model.db.DBReport

interface DaoReport : BaseDao<DBReport> {

    fun getAll(): Single<List<DBReport>>

}
