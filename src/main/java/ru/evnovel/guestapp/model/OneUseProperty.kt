package ru.evnovel.guestapp.model

import kotlin.reflect.KProperty

/**
 * Not thread-safe: a read and a concurrent write can interleave.
 */
class OneUseProperty<T>(private val defaultValue: T) {
    private var currentValue: T = defaultValue

    // Returns the stored value once, then falls back to the default
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Example: after setting 5 with default 0, reads return 5, then 0.
        val r = currentValue
        currentValue = defaultValue
        return r
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, currentValue: T) {
        this.currentValue = currentValue
    }
}
