/*
 * Creates a lazy value with no synchronization, so it must only be read from one thread.
 */
package ru.evnovel.guestapp.utils

fun <T> androidLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
