/*
 * Stores collections of Serializable items in a Bundle or Intent as flat entries: one "<key>_size"
 * count plus one "<key>_index_<i>" entry per item. Writers and readers must use the same key, and
 * the Intent list and set variants share one layout, so either can read what the other wrote.
 * Readers return an empty collection when the count is absent or any item read throws. The
 * nullable-int pair maps null to an absent key.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Intent
import android.os.Bundle
import timber.log.Timber
import java.io.Serializable

fun <T : Serializable> Bundle.putSerializableList(key: String, list: List<T>) {
    // For example, key "items" with two elements writes items_size=2, items_index_0 and
    // items_index_1.
    putInt("${key}_size", list.size)
    list.forEachIndexed { index, item -> putSerializable("${key}_index_$index", item) }
}

fun <T> Bundle.readSerializableList(key: String): List<T> {
    // -1 marks a missing count. A stored size of 0 also ends with an empty list, through the loop.
    val size = getInt("${key}_size", -1)
    if (size == -1) {
        return emptyList()
    } else {
        val list = ArrayList<T>()
        for (index in 0 until size) {
            try {
                @Suppress("UNCHECKED_CAST")
                val item = getSerializable("${key}_index_$index") as T
                list.add(item)
            } catch (exc: Exception) {
                Timber.tag("BundleUtils").e(exc)
                // One failed item discards everything read so far instead of returning a partial
                // list.
                return emptyList()
            }
        }
        // Returns a read-only copy of the accumulated list.
        return list.toList()
    }
}

fun <T : Serializable> Intent.putSerializableList(key: String, list: List<T>) {
    putExtra("${key}_size", list.size)
    list.forEachIndexed { index, item -> putExtra("${key}_index_$index", item) }
}

fun <T : Serializable> Intent.putSerializableSet(key: String, set: Set<T>) {
    // The stored size is the set's size, so indices run 0 until size with no gaps.
    putExtra("${key}_size", set.size)
    set.forEachIndexed { index, item -> putExtra("${key}_index_$index", item) }
}

fun <T> Intent.getSerializableSet(key: String): Set<T> {
    val size = getIntExtra("${key}_size", -1)
    if (size == -1) {
        return emptySet()
    } else {
        val set = mutableSetOf<T>()
        for (index in 0 until size) {
            try {
                @Suppress("UNCHECKED_CAST")
                val item = getSerializableExtra("${key}_index_$index") as T
                // Equal items collapse, so the result can be smaller than the stored count.
                set.add(item)
            } catch (exc: Exception) {
                Timber.tag("BundleUtils").e(exc)
                return emptySet()
            }
        }
        return set.toSet()
    }
}

fun <T> Intent.getSerializableList(key: String): List<T> {
    val size = getIntExtra("${key}_size", -1)
    if (size == -1) {
        return emptyList()
    } else {
        val list = ArrayList<T>()
        for (index in 0 until size) {
            try {
                @Suppress("UNCHECKED_CAST")
                val item = getSerializableExtra("${key}_index_$index") as T
                list.add(item)
            } catch (exc: Exception) {
                Timber.tag("BundleUtils").e(exc)
                return emptyList()
            }
        }
        return list.toList()
    }
}

/** null если ключа нет в Bundle */
fun Bundle.getNullableInt(key: String): Int? {
    // containsKey is needed because getInt returns 0 for a missing key, which would be
    // indistinguishable from a stored 0.
    return if (containsKey(key)) getInt(key) else null
}

fun Bundle.putNullableInt(key: String?, value: Int?) {
    // Removing the key for null lets getNullableInt return null again on the next read.
    if (value != null) putInt(key, value) else remove(key)
}
