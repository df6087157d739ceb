package com.redmadrobot.plazius.utils

/**
 * This list with [item] added at the end when [condition] holds, else this list unchanged.
 */
inline fun <T> List<T>.appendIf(item: T, condition: () -> Boolean): List<T> =
        if (condition()) this + item else this
