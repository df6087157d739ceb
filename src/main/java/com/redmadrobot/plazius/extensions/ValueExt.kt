/*
 * Checks that accept null, and string resource lookups for contexts and views.
 */
package com.redmadrobot.plazius.extensions

import android.content.Context
import android.view.View

/**
 * True when the text is absent or empty.
 */
fun String?.hasNoValue(): Boolean = isNullOrEmpty()

/**
 * False for both a null and an empty collection.
 */
fun <T> isNotEmpty(items: Collection<T>?): Boolean = items != null && items.isNotEmpty()

/**
 * A string resource, read through the context (or the view's context).
 */
fun Context.string(resId: Int): String = getString(resId)

fun View.string(resId: Int): String = context.getString(resId)
