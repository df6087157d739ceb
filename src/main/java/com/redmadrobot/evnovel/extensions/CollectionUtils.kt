package com.redmadrobot.evnovel.extensions

fun <T> List<T>.nullIfEmpty() = if (isEmpty()) null else this

fun <T> Collection<T>.sizeOfOne() = size == 1

fun <T> Collection<T>.sizeOfTwo() = size == 2

/**
 * Appends value only when expression accepts it; otherwise returns this same list.
 */
fun <T> List<T>.plusIf(value: T, expression: (T) -> Boolean): List<T> {
    return if (expression(value)) {
        this.plus(value)
    } else {
        this
    }
}

/**
 * When condition is false, the list is returned as is, not copied.
 */
inline fun <T> List<T>.filterIf(
    condition: Boolean,
    expression: (T) -> Boolean
): List<T> = if (condition) filter(expression) else this

/**
 * Appends item only when condition accepts it, the form screens call: list.insertItemAt(item,
 * otherwise = { flag }).
 */
fun <T> List<T>.insertItemAt(item: T, otherwise: (T) -> Boolean): List<T> = plusIf(item, otherwise)
