/*
 * Shared insert, update and delete signatures that the DAOs below inherit.
 */
package ru.evnovel.guestapp.storage.db.dao

interface BaseDao<T> {
    fun insert(vararg objects: T)

    fun insert(obj: T)

    fun update(obj: T)

    fun delete(obj: T)
}
