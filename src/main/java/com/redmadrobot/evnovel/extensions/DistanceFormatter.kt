/*
 * Turns a distance in metres into text from two string templates, coarsening values under 1000.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Context
import ru.evnovel.meyramgroup.R
import kotlin.math.ceil

fun formatDistance(distance: Double, context: Context): String {
    val templateKm = context.getString(R.string.organization_km_template)
    val templateM = context.getString(R.string.organization_m_template)

    val distanceCeil = ceil(distance)
    // After ceil, 37.2 becomes 30 m, 730 becomes 700 m, and 1234 goes to the km template as 1.234.
    return if (distanceCeil < 50) {
        String.format(templateM, distanceCeil - distanceCeil % 10)
    } else if (distanceCeil < 1000) {
        String.format(templateM, distanceCeil - distanceCeil % 50)
    } else {
        String.format(templateKm, distanceCeil / 1000)
    }
}
