/*
 * Declares what a presenter can call on the places map screen. The interface extends both RootView
 * and MapView2, imported under the name MapView, so an implementation must also provide MapView2's
 * members.
 */
package com.redmadrobot.plazius.view.map

import android.location.Location
import com.redmadrobot.plazius.ui.map.PlacesMapWaitingState
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.plazius.map.coach.MapView2 as MapView

interface PlacesMapView : RootView, MapView {

    fun showPlace(ad: MapPlacesItem)

    fun resetMap()

    fun showCheckIns(checkIns: List<OrganizationCheckInInfo>)

    fun showCarousel(state: CarouselState)

    fun setZoom(type: PlacesZoomType)

    fun updateUserLocation(location: Location)

    /**
     * Takes a PlacesMapWaitingState rather than a MapPlacesItem.
     */
    fun showPlaceDetails(state: PlacesMapWaitingState)
}
