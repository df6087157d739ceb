/*
 * Holds the places visible on the map next to all places, plus camera bounds and zoom level, which
 * may be null.
 */
package com.redmadrobot.evnovel.model.ui_data.places

import com.google.android.gms.maps.model.LatLngBounds

data class MapPlacesData(
    val visiblePlaces: List<MapPlacesItem>,
    val allPlaces: List<MapPlacesItem>,
    val cameraBounds: LatLngBounds?,
    val cameraZoomLevel: Float?
) {
    companion object {
        /**
         * A single shared instance built on first access, with no places and no camera bounds or
         * zoom.
         */
        val default by lazy {
            MapPlacesData(
                emptyList(),
                emptyList(),
                null,
                null
            )
        }
    }
}
