/*
 * Abstracts the permission and notification checks that LocationPermissionChecker implements,
 * including grading location access into a LocationPermissionType.
 */
package com.redmadrobot.plazius.permissions

import com.redmadrobot.evnovel.model.app.LocationPermissionType

interface LocationPermissions {

    fun areNotificationsEnabled(): Boolean

    fun hasPermission(permission: String): Boolean

    fun hasAllLocationPermissions(): Boolean

    fun getLocationPermissionType(): LocationPermissionType

    companion object
}
