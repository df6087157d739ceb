/*
 * Gives two names for a one-item read-only list built by listOf.
 */
package com.redmadrobot.evnovel.extensions

/**
 * A list holding just this one item, as screens show a single stub or error item.
 */
fun <T> wrap(item: T): List<T> = listOf(item)

fun <T> singletonListOf(item: T): List<T> = listOf(item)
