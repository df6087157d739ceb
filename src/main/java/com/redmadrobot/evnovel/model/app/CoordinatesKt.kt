/*
 * Conversion helpers between the app's Coordinates, Android Location and Address, and Maps LatLng,
 * plus a radius estimate for a visible map region. Each conversion copies only latitude and
 * longitude, so altitude, accuracy and other Location fields stay at their defaults.
 */
@file:JvmName("CoordinatesKt")

package com.redmadrobot.evnovel.model.app

import android.location.Address
import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion

fun Coordinates.toLatLong(): LatLng = LatLng(lat, lon)

fun Coordinates.toLocation(): Location {
    val location = Location("")
    location.latitude = lat
    location.longitude = lon
    return location
}

fun Address.toLocation(): Location {
    val location = Location("")
    location.latitude = latitude
    location.longitude = longitude
    return location
}

fun Location.toCoordinates(): Coordinates {
    return Coordinates(latitude, longitude)
}

fun Location.toLatLong(): LatLng {
    return LatLng(latitude, longitude)
}

fun LatLng.toCoordinates(): Coordinates {
    return Coordinates(latitude, longitude)
}

// Half of the distance between the midpoints of the right and left edges of the region
fun VisibleRegion.toRadius(): Int {
    val results = FloatArray(2)
    // distanceBetween writes the distance in meters into results[0]; the second slot receives the
    // initial bearing.
    Location.distanceBetween(
        (farRight.latitude + nearRight.latitude) / 2,
        (farRight.longitude + nearRight.longitude) / 2,
        (farLeft.latitude + nearLeft.latitude) / 2,
        (farLeft.longitude + nearLeft.longitude) / 2,
        results
    )
    // Truncates to whole meters before halving, e.g. 1501.7 m becomes 1501, then 750.
    return results[0].toInt().div(2)
}
