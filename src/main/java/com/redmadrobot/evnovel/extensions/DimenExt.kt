/*
 * Every form goes through dpf, which scales by the density of Resources.getSystem(), so no Context
 * is needed. The Int forms round half up: 16 dp at density 2.625 is 42.0 px, and 1 dp at density
 * 1.5 rounds to 2.
 */
package com.redmadrobot.evnovel.extensions

import android.content.res.Resources
import android.util.TypedValue

/**
 * Density-independent pixels to pixels, in the forms the screens write them: dp(16), 16.dp(),
 * 16.dp, 16.toPx(); as a Float: 16.toPxFloat(), 16.dpf().
 */
@JvmName("dpOf")
fun dp(value: Int): Int = Math.round(value.dpf())

fun Int.dp(): Int = Math.round(dpf())

val Int.dp: Int
    get() = Math.round(dpf())

fun Int.toPx(): Int = Math.round(dpf())

fun Int.toPxFloat(): Float = dpf()

fun Int.dpf(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
