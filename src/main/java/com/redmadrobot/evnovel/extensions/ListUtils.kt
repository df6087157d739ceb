package com.redmadrobot.evnovel.extensions

import android.os.Bundle
import android.util.Patterns
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType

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

/**
 * Whether a value was given (is not null).
 */
fun Any?.isDefined(): Boolean = this != null

// endregion

/**
 * The form callers use, `ListUtils.singletonList(item)`; each member hands over to the functions of
 * this package.
 */
object ListUtils {

    fun <T> singletonList(item: T): List<T> = singletonListOf(item)

    fun <T> singleton(item: T): List<T> = singletonListOf(item)

    fun <T> listOf(vararg items: T): List<T> = items.toList()

    fun <T> isNull(value: T): Boolean = com.redmadrobot.evnovel.extensions.isNull(value)

    fun <T> isNotNull(value: T): Boolean = com.redmadrobot.evnovel.extensions.isNotNull(value)

    fun isNullOrEmpty(bundle: Bundle?): Boolean = bundle == null || bundle.isEmpty

    /**
     * A screen opened anew has no saved state.
     */
    fun isFirstStart(savedInstanceState: Bundle?): Boolean = savedInstanceState == null

    /**
     * Evaluates its argument for its side effects only.
     */
    fun ignore(value: Any?) = Unit

    /**
     * The value itself; closing a `when` with it makes the `when` an expression, so the compiler
     * checks that every case is covered.
     */
    fun <T> T.normalize(): T = this

    /**
     * Whether a rank row closes its group: a row with no rank before it (the first row, or one
     * after a title) starts a new group, so the connector to it is not drawn.
     */
    fun isGroupEnd(rank: RankData?): Boolean = rank == null || rank.rankType != RankType.PREVIOUS
}
