package com.redmadrobot.plazius.util

/**
 * The list with the item appended when the predicate accepts the item, else the list unchanged.
 */
inline fun <T> addIf(list: List<T>, item: T, predicate: (T) -> Boolean): List<T> =
    if (predicate(item)) list + item else list
