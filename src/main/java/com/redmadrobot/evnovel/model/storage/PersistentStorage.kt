/*
 * Groups the five storage interfaces, each reached through its own accessor method.
 */
package com.redmadrobot.evnovel.model.storage

interface PersistentStorage {
    fun storage(): CommonStorage
    fun secureStorage(): SecureStorage
    fun reportsStorage(): ReportsStorage
    fun placeTagStorage(): PlaceTagStorage
    fun activeSearchStorage(): ActiveSearchStorage
}
