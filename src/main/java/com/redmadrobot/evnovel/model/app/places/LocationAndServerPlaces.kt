/*
 * Pairs the current device location with a list of nearby organizations as one value.
 */
package com.redmadrobot.evnovel.model.app.places

import android.location.Location

import com.redmadrobot.plazius.model.app.OrganizationInfo

data class LocationAndServerPlaces(
    val currentLocation: Location,
    val nearbyPlaces: List<OrganizationInfo>
)
