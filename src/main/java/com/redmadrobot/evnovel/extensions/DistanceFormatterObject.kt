/*
 * Wraps the top-level formatDistance for callers that use the object; the Float form widens to
 * Double first.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Context

/**
 * The distance text of formatDistance (metres in steps, kilometres from 1 km), for callers that
 * reach it as DistanceFormatter.x.
 */
object DistanceFormatter {

    fun format(distance: Double, context: Context): String = formatDistance(distance, context)

    fun format(distance: Float, context: Context): String = formatDistance(distance.toDouble(), context)

    /**
     * Fully qualified because an unqualified call here would bind to this member and recurse
     * forever.
     */
    fun formatDistance(distance: Double, context: Context): String =
        com.redmadrobot.evnovel.extensions.formatDistance(distance, context)
}
