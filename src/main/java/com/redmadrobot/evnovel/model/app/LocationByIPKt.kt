/*
 * Converts an IP-based location into an Android Location, and any missing coordinate becomes 0.0.
 */
package com.redmadrobot.evnovel.model.app

import android.location.Location

fun LocationByIP.toAndroidLocation(): Location {
    return Location("EVNOVEL_PROVIDER").apply {
        latitude = this@toAndroidLocation.latitude ?: 0.0
        longitude = this@toAndroidLocation.longitude ?: 0.0
    }
}
