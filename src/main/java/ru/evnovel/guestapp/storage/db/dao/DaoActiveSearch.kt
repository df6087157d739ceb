/*
 * DAO for active search history, with a streaming history read and a way to clear it.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Flowable

import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem
import ru.evnovel.guestapp.model.db.pojo.ActiveSearchHistory

interface DaoActiveSearch : BaseDao<DBActiveSearchHistoryItem> {

    fun getHistory(): Flowable<List<ActiveSearchHistory>>

    fun clearHistory()
}
