/*
 * Holds the whole state of a places screen: server loading progress wrapping a location with its
 * places, map data, pop-up and carousel lists, the user's selection, and location, coach and
 * permission flags. Every property is a val, so a different state needs a copy or a new instance.
 */
package com.redmadrobot.evnovel.model.app.places

import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

data class PlacesLoadState(
    val serverPlaces: ProcessingState<LocationAndServerPlaces>,
    val mapPlacesData: MapPlacesData,
    val popUpData: List<OrganizationInfo>,
    val carouselData: List<OrganizationMapInfo>,
    val userSelectedItemType: SelectedItemType,
    val isDefaultLocation: Boolean,
    val mapCoachType: MapCoachType?,
    val locationPermissionType: LocationPermissionType
) {
    /**
     * True once the user has picked a pin or a cluster; it is computed from userSelectedItemType
     * on each read, so the two can never disagree.
     */
    val carouselWasOpenedByUser: Boolean
        get() = userSelectedItemType != SelectedItemType.Nothing

    companion object {
        /**
         * Built on first access and then reused as one shared instance, with empty lists, nothing
         * selected, and UNKNOWN coach and permission types rather than null.
         */
        val default by lazy {
            PlacesLoadState(
                serverPlaces = ProcessingState(),
                mapPlacesData = MapPlacesData.default,
                popUpData = emptyList(),
                carouselData = emptyList(),
                userSelectedItemType = SelectedItemType.Nothing,
                isDefaultLocation = false,
                mapCoachType = MapCoachType.UNKNOWN,
                locationPermissionType = LocationPermissionType.UNKNOWN
            )
        }
    }

    /**
     * Nothing is the only value that makes carouselWasOpenedByUser false.
     */
    enum class SelectedItemType {
        Pin,
        Cluster,
        Nothing
    }
}
