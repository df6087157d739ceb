package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.h_2

import ru.evnovel.guestapp.model.db.DBShortPlace

interface DaoShortPlace : BaseDao<DBShortPlace> {

    /**
     * Emits the full short place table.
     */
    fun getAll(): h_2<List<DBShortPlace>>
}
