/*
 * Room database entry point that hands out one DAO for each stored kind: short places, reports,
 * place tags, tag groups and active search history.
 */
package ru.evnovel.guestapp.storage.db

import androidx.room.RoomDatabase

import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
import ru.evnovel.guestapp.storage.db.dao.DaoReport
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace

abstract class Database : RoomDatabase() {
    abstract fun daoShortPlace(): DaoShortPlace
    abstract fun daoReport(): DaoReport
    abstract fun daoPlaceTag(): DaoPlaceTag
    abstract fun daoPlaceTagGroup(): DaoPlaceTagGroup
    abstract fun daoActiveSearch(): DaoActiveSearch
}
