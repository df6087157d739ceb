/*
 * Sealed set of zoom targets: a location at default zoom, user-and-place bounds, or one place's
 * bounds.
 */
package com.redmadrobot.evnovel.model.app.places

import android.location.Location

import com.redmadrobot.evnovel.model.app.Coordinates

sealed class PlacesZoomType {

    data class LocationWithDefaultZoom(
        val location: Location
    ) : PlacesZoomType()

    data class BoundsUserAndPlace(
        val userLocation: Location,
        val nearbyPlaceCoordinates: Coordinates,
        val withShift: Boolean
    ) : PlacesZoomType()

    /**
     * onItemZoomingFinished defaults to null, so it can be left out when nothing needs to follow
     * the zoom.
     */
    data class BoundsPlace(
        val location: Location,
        val onItemZoomingFinished: (() -> Unit)? = null
    ) : PlacesZoomType()
}
