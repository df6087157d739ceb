/*
 * Holds one snapshot of the settings a feed is built from; userCoordinates can be null, so readers
 * must handle a missing location.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.city_selection.City

data class AppFeedState(
    val locationPermissionType: LocationPermissionType,
    val isNotificationsEnabled: Boolean,
    val city: City,
    val userCoordinates: Coordinates?,
)
