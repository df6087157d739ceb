package com.redmadrobot.evnovel.extensions

/**
 * This many dp in whole pixels at the app's display density, for callers that need an Int
 * (paddings, layout sizes); truncates like [dpToPxInt].
 */
fun dpToPx(dp: Int): Int = dpToPxInt(dp)

/**
 * A fractional dp value in whole pixels at the app's display density; truncates.
 */
fun dpToPxDouble(dp: Double): Int = dpToPx(dp).toInt()
