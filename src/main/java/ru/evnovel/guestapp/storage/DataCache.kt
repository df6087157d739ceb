/*
 * Keeps values in a thread-safe ConcurrentHashMap keyed by K, so neither keys nor values may be
 * null.
 */
package ru.evnovel.guestapp.storage

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KProperty1

class DataCache<K, V> {
    private val data = ConcurrentHashMap<K, V>()

    fun put(key: K, value: V) {
        data[key] = value
    }

    /**
     * Each item's key comes from kProperty, and items sharing a key overwrite earlier ones, so the
     * last one wins.
     */
    fun putList(kProperty: KProperty1<V, K>, list: List<V>) {
        list.forEach { data[kProperty.get(it)] = it }
    }

    operator fun get(key: K) = data[key]

    fun remove(key: K): Boolean? {
        return if (data.containsKey(key)) {
            data.remove(key)
            true
        } else {
            false
        }
    }

    fun size() = data.values.size

    fun clear() = data.clear()

    /**
     * Returns the map's live key view, not a copy.
     */
    fun getAllKeys(): Set<K> = data.keys
    fun getAllasList(): List<V> = data.values.toList()
}
