package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.h_2

import ru.evnovel.guestapp.model.db.DBPlaceTag

interface DaoPlaceTag : BaseDao<DBPlaceTag> {
    /**
     * Emits the full tag table as one list.
     */
    fun getAllTags(): h_2<List<DBPlaceTag>>
}
