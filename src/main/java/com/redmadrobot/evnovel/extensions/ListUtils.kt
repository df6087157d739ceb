package com.redmadrobot.evnovel.extensions

import android.util.Patterns

/**
 * Оборачивает переданное значение в [List].
 */
inline fun <T> T.wrapInList(): List<T> = listOf(this)

/**
 * The whole string must match the platform email pattern, not just a part of it.
 */
fun String.isEmail() =
    Patterns.EMAIL_ADDRESS.matcher(this).matches()

// region - Boolean functions

inline fun <T> identity(value: T): T = value

inline fun <T> isNull(value: T): Boolean = value == null

inline fun <T> isNotNull(value: T): Boolean = value != null

// endregion
