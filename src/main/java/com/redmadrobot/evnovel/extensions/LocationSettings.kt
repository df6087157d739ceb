/*
 * Location helpers for activities: a check whether the satellite or network provider is on, a
 * runtime request for fine and coarse location together, and a jump to the system location
 * settings for a result.
 */
package com.redmadrobot.evnovel.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.app.ActivityCompat

/**
 * Whether the device's location service is on (by satellites or by network).
 */
fun isLocationEnabled(context: Context): Boolean {
    // The safe cast makes a missing location service count as disabled instead of throwing.
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Asks the user for the location permissions; the answer comes to onRequestPermissionsResult.
 */
fun Activity.requestPermission(requestCode: Int) {
    // Both permissions go in one request, so one onRequestPermissionsResult call with this
    // requestCode answers both.
    ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        requestCode
    )
}

/**
 * Opens the system location settings, so the user can turn the location service on.
 */
fun Activity.requestLocationService(requestCode: Int) {
    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
}
