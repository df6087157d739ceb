/*
 * Builds a placeholder Location with an empty provider name and tests for it; the check needs both
 * coordinates to match, so (-1.0, 5.0) counts as a known location.
 */
package com.redmadrobot.plazius.j

import android.location.Location

// Coordinates (-1.0, -1.0) mark a location that is not known.
fun getUnknownLocation(): Location = createUnknownLocation()

fun Location.isUnknownLocation(): Boolean = hasUnknownCoordinates()

private fun Location.hasUnknownCoordinates() = latitude == -1.0 && longitude == -1.0

private fun createUnknownLocation() =
    Location("").apply {
        latitude = -1.0
        longitude = -1.0
    }
