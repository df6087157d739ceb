package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.h_2

import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem
import ru.evnovel.guestapp.model.db.pojo.ActiveSearchHistory

/**
 * Stores search history items and reads them back as ActiveSearchHistory.
 */
interface DaoActiveSearch : BaseDao<DBActiveSearchHistoryItem> {

    fun getHistory(): h_2<List<ActiveSearchHistory>>

    fun clearHistory()
}
