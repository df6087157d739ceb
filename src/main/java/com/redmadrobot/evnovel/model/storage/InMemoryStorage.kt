/*
 * Declares a string key-value store whose reads may yield null.
 */
package com.redmadrobot.evnovel.model.storage

interface InMemoryStorage {
    fun put(key: String, value: String)
    fun getString(key: String): String?
}
