/*
 * Offers the context-taking dp conversions as DensityUtils.x, plus context-free Int forms: the
 * function gives whole pixels via dpToPxInt, and the same-named property gives a Float via
 * dpToPxFloat.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Context

/**
 * The dp conversions of DensityUtils.kt, for callers that reach them as DensityUtils.x.
 */
object DensityUtils {

    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

    fun dpToPxFloat(dp: Int, context: Context): Float = dp.dpToPxFloat(context)
}

/**
 * This many dp in whole pixels, at the app's display density.
 */
fun Int.dpToPx(): Int = dpToPxInt(this)

val Int.dpToPx: Float
    get() = dpToPxFloat(this)
