package com.redmadrobot.evnovel.extensions

/**
 * This list followed by [item] when [predicate] holds for it, else this list unchanged.
 */
fun <T> List<T>.filterMap(item: T, predicate: (T) -> Boolean): List<T> =
    if (predicate(item)) this + item else this
