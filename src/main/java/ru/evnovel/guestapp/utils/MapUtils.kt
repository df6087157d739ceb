/*
 * Helpers for Google Maps markers. They build MarkerOptions whose z-index also records the
 * marker's state, and they recolour the marker background by rating. They also read the camera's
 * visible bounds and zoom, and a marker's place id from its tag.
 */
package ru.evnovel.guestapp.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.app.toLatLong
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.MarkerState
import ru.evnovel.meyramgroup.R

fun getMarkerOptionsForBitmap(
    selected: Boolean = false,
    expanded: Boolean = false,
    place: ShortPlace,
    bitmap: Bitmap,
    placeMarkerSize: Float
): MarkerOptions {
    // A selected bitmap is anchored horizontally at half of placeMarkerSize. For example, size 40
    // on a bitmap 200 px wide gives u = 20 / 200 = 0.1. Other markers are anchored at their
    // centre.
    val u = if (selected) (placeMarkerSize / 2) / bitmap.width else U_ANCHOR_MARKER
    val v = if (selected) V_ANCHOR_MARKER_EXPANDED else V_ANCHOR_MARKER

    // Selected takes precedence over expanded. The z-index doubles as stored state, which getState
    // reads back.
    val zIndex = when {
        selected -> SELECTED_MARKER_Z_INDEX
        expanded -> DEFAULT_MARKER_Z_INDEX
        else -> SMALL_MARKER_Z_INDEX
    }

    return MarkerOptions()
        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        .position(place.coordinates.toLatLong())
        .zIndex(zIndex)
        .anchor(u, v)
}

/**
 * Only the three z-index constants map to a state. A marker whose zIndex was set any other way
 * throws here.
 */
fun Marker.getState(): MarkerState = when (zIndex) {
    SELECTED_MARKER_Z_INDEX -> MarkerState.SELECTED
    DEFAULT_MARKER_Z_INDEX -> MarkerState.BIG
    SMALL_MARKER_Z_INDEX -> MarkerState.SMALL
    else -> throw IllegalStateException("Unknown marker zIndex")
}

private const val SELECTED_MARKER_Z_INDEX = 3F
private const val DEFAULT_MARKER_Z_INDEX = 2F
private const val SMALL_MARKER_Z_INDEX = 1F
private const val U_ANCHOR_MARKER = 0.5F
private const val V_ANCHOR_MARKER = 0.5F
private const val V_ANCHOR_MARKER_EXPANDED = 0.5F

fun getMarkerBackgroundWithRatingColor(
    resourceManager: ResourceProvider,
    place: ShortPlace,
    withIcon: Boolean = true
): Drawable {
    // The drawable must be a LayerDrawable with GradientDrawable layers under both ids, or the
    // casts throw. The background and border layers get colours derived from the rating and
    // withIcon.
    val markerBackground = resourceManager.getDrawable(R.drawable.background_map_marker) as LayerDrawable
    val ratingColor = getRatingColor(place.rating)
    val backgroundColor = ratingColor.backgroundColor(withIcon)
    (markerBackground.findDrawableByLayerId(R.id.map_marker_background) as GradientDrawable).setColor(
        resourceManager.getDimensionSize(backgroundColor)
    )
    val borderColor = ratingColor.borderColor(withIcon)
    (markerBackground.findDrawableByLayerId(R.id.map_marker_border) as GradientDrawable).setColor(
        resourceManager.getDimensionSize(borderColor)
    )
    return markerBackground
}

fun com.google.android.gms.maps.GoogleMap.toBoundsAndZoom(): Pair<LatLngBounds, Float>  {
    val bounds = this.projection.visibleRegion.latLngBounds
    val zoom = this.cameraPosition.zoom
    return Pair(bounds, zoom)
}

fun Marker.placeId(): Long {
    // The tag must be a String holding a number. Any other tag makes the cast or toLong throw.
    return (tag as String).toLong()
}
