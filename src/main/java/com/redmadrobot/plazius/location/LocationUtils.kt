/*
 * Builds a fallback Location with fixed coordinates and lets callers tell it apart from a real
 * fix. The OrNull helpers return null for both a null location and the fallback, so for example a
 * fix at 10.0, 20.0 yields 10.0 and 20.0.
 */
package com.redmadrobot.plazius.location

import android.location.Location
import com.redmadrobot.evnovel.model.app.Coordinates

// Locations built by defaultLocation() are tagged with this provider name
fun Location.isDefault(): Boolean =
        provider == "EVNOVEL_PROVIDER"

fun Location?.latitudeOrNull(): Double? =
        if (this != null && !isDefault()) latitude else null

fun Location?.longitudeOrNull(): Double? =
        if (this != null && !isDefault()) longitude else null

val Location.isDefault: Boolean
    /**
     * The JvmName is needed because this getter and the isDefault() function would otherwise share
     * one JVM signature.
     */
    @JvmName("isDefaultLocation") get() = isDefault()

val Location?.latitudeOrNull: Double?
    get() = latitudeOrNull()

val Location?.longitudeOrNull: Double?
    get() = longitudeOrNull()

/**
 * Uses the same coordinates as defaultLocation, so change both together.
 */
fun defaultCoordinates(): Coordinates =
        Coordinates(55.75222, 37.61556)

fun defaultLocation(): Location {
    val default = Location("EVNOVEL_PROVIDER")
    default.latitude = 55.75222
    default.longitude = 37.61556
    return default
}
