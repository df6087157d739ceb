/*
 * Shows a long Snackbar asking to enable location, whose action opens the system location settings
 * for a result. checkLocation shows it over the activity's content root only when the injected
 * permission check fails. showLocationError can target any container and lift the bar.
 */
package com.redmadrobot.evnovel.extensions

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.plazius.permissions.LocationPermissions
import ru.evnovel.meyramgroup.R

/**
 * Tells the user that places nearby need location, with a way to the location settings. The
 * settings screen is started for [REQUEST_CODE_LOCATION_SETTINGS], which the calling screen
 * answers by re-reading the location state.
 */
class LocationErrorHelper(private val permissionManager: LocationPermissions) {

    /**
     * Shows the message over the whole screen when the app may not use location; does nothing
     * otherwise.
     */
    fun checkLocation(activity: Activity) {
        if (!permissionManager.hasAllLocationPermissions()) {
            showLocationError(activity, android.R.id.content, 0)
        }
    }

    /**
     * Shows the message inside the view [containerId], lifted by [bottomOffset] pixels.
     */
    fun showLocationError(activity: Activity, containerId: Int, bottomOffset: Int) {
        // findViewById gives null when the id is not in the current layout, e.g. before
        // setContentView, and then nothing is shown.
        val container = activity.findViewById<View>(containerId) ?: return
        val snackbar = Snackbar.make(container, R.string.location_info_enable_text, Snackbar.LENGTH_LONG)
            .setAction(R.string.location_dialog_button_right_settings) {
                // The answer comes to the activity's onActivityResult with request code 101.
                activity.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_CODE_LOCATION_SETTINGS
                )
            }
        // A negative translation moves the bar up: a bottomOffset of 56 keeps it 56 px higher,
        // clear of a bottom bar that tall.
        snackbar.view.translationY = -bottomOffset.toFloat()
        snackbar.show()
    }

    companion object {
        const val REQUEST_CODE_LOCATION_SETTINGS = 101
    }
}
