/*
 * Declares what a map screen must offer its presenter: drawing markers from icon data, taking
 * location updates, errors and permission or enablement changes, moving and zooming the camera,
 * and opening settings, dialogs or a place's screen. It extends RootView, so any implementation
 * also meets that shared contract.
 */
package ru.evnovel.guestapp.presentation.view.map

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.ui.model.MarkerIconData

interface BaseMapView : RootView {

    fun showData(markersIconData: List<MarkerIconData>)

    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener)

    fun onLocationUpdateError(value: Throwable)

    fun requestLocationPermission()

    fun onLocationUpdated(value: Location)

    fun onLocationEnabled()

    fun onLocationDisabled(state: LocationState, isHard: Boolean)

    fun moveCamera(update: CameraUpdate)

    /**
     * The defaults let callers pass only a position. In that case the camera animates to it and,
     * because zoom is null, no zoom level is passed along.
     */
    fun moveCamera(latLng: LatLng, animate: Boolean = true, zoom: Float? = null)

    fun changeZoomLevel(zoom: Float)

    fun correctMapActiveZone()

    fun showLocationDialog(locationState: LocationState)

    fun showMapLoadingError()

    fun showSettingsScreen(mode: MapSettingsMode)

    fun toggleControlsVisibility(visible: Boolean)

    fun switchToPlacesScreen(placeId: Long, placeScreenSource: Events.PlaceScreenSource, placeName: String)
}
