/*
 * Maps a location permission value to the map coach to show, or to null for a value with no branch
 * below; JvmName fixes the Java class name callers see.
 */
@file:JvmName("MapCoachTypeKt")

package com.redmadrobot.evnovel.model.ui_data.coach

import com.redmadrobot.evnovel.model.app.LocationPermissionType

fun LocationPermissionType.toMapCoachType(): MapCoachType? {
    return when (this) {
        // DEVICE and NONE both lead to the APP_LOCATION coach, while APP leads to DEVICE_LOCATION.
        LocationPermissionType.DEVICE,
        LocationPermissionType.NONE -> MapCoachType.APP_LOCATION
        LocationPermissionType.APP -> MapCoachType.DEVICE_LOCATION
        LocationPermissionType.UNKNOWN -> MapCoachType.UNKNOWN
        else -> null
    }
}
