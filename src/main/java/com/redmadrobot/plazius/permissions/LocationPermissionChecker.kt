/*
 * Answers permission and settings questions from the app's Context. It checks runtime grants
 * through PackageManager, notifications through NotificationManagerCompat, and the device location
 * switch through the secure LOCATION_MODE setting, where a missing value reads as 0, meaning off.
 * getLocationPermissionType grades these results into ALL, DEVICE, APP or NONE.
 */
package com.redmadrobot.plazius.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.redmadrobot.evnovel.model.app.LocationPermissionType

class LocationPermissionChecker(
    private val context: Context
) : LocationPermissions {

    override fun hasPermission(permission: String) =
        context.packageManager
            .checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED

    override fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override fun hasAllLocationPermissions(): Boolean =
        isLocationModeEnabled(context) &&
            hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun getLocationPermissionType(): LocationPermissionType =
        when {
            // Order decides the grade. With location mode on but a permission missing, the result
            // is DEVICE even if coarse is granted. APP is reached only with location mode off and
            // coarse granted.
            hasAllLocationPermissions() -> LocationPermissionType.ALL
            isLocationModeEnabled(context) -> LocationPermissionType.DEVICE
            hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) -> LocationPermissionType.APP
            else -> LocationPermissionType.NONE
        }

    // Location services switched on in the device settings
    private fun isLocationModeEnabled(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, 0) != 0
}
