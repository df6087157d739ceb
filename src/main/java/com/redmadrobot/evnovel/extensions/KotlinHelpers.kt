/*
 * Small predicates on collections and nullable Ints, a list append guarded by a condition asked of
 * the list, and the exhaustive property. CollectionUtils repeats some checks for callers that pass
 * the collection in.
 */
package com.redmadrobot.evnovel.extensions

/**
 * The value itself; written after a `when` used as a statement, it makes the compiler require
 * every case.
 */
val <T> T.exhaustive: T
    get() = this

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = this != null && isNotEmpty()

fun <T> Collection<T>.isSingleItem(): Boolean = size == 1

/**
 * The JVM name avoids a clash with the extension above, which compiles to the same static
 * isSingleItem(Collection).
 */
@JvmName("isSingleItemOf")
fun <T> isSingleItem(items: Collection<T>): Boolean = items.size == 1

fun <T> Collection<T>.hasSingleItem(): Boolean = size == 1

fun <T> Collection<T>.isSingleOrEmpty(): Boolean = size <= 1

/**
 * Null and 0 both give false.
 */
fun Int?.isNonZero(): Boolean = this != null && this != 0

/**
 * The list with the item appended when the condition (asked of the list) holds.
 */
inline fun <T> List<T>.appendMoreItem(item: T, condition: List<T>.() -> Boolean): List<T> =
    if (condition()) this + item else this

/**
 * Collection checks for callers that pass the collection in.
 */
object CollectionUtils {

    fun <T> isSizeOne(items: Collection<T>): Boolean = items.size == 1

    fun <T> isNotEmpty(items: Collection<T>?): Boolean = items != null && items.isNotEmpty()

    /**
     * Declared inside the object, this extension can be called only in CollectionUtils scope, e.g.
     * within with(CollectionUtils).
     */
    fun <T> List<T>.nullIfEmpty(): List<T>? = if (isEmpty()) null else this
}
