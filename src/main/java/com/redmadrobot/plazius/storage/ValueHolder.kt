/*
 * Generic contract for reading and replacing a single stored value.
 */
package com.redmadrobot.plazius.storage

interface ValueHolder<T> {

    fun get(): T
    fun put(value: T)
}
