package com.redmadrobot.evnovel.extensions

/**
 * The items [keep] holds for when the distance limit is on ([limitEnabled]); all items otherwise.
 */
inline fun <T> filterByDistance(items: List<T>, limitEnabled: Boolean, keep: (T) -> Boolean): List<T> =
    if (limitEnabled) items.filter(keep) else items
