/*
 * Builds intents for this app's details page, the location source settings and the per-app
 * notification settings, and starts them for a result from an activity or a fragment. The activity
 * and fragment overloads share the private intent builders. Each host gets the same screen, and
 * the result comes back to whichever host started it under the given request code.
 */
package com.redmadrobot.evnovel.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The system screens where the user turns on what the app needs (its permissions, location, its
 * notifications), opened for a result so the screen can check again on return.
 */
fun openAppSettings(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(appSettingsIntent(activity), requestCode)

fun openAppSettings(fragment: Fragment, requestCode: Int) =
    fragment.startActivityForResult(appSettingsIntent(fragment.requireContext()), requestCode)

fun openDeviceSettings(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)

fun openDeviceSettings(fragment: Fragment, requestCode: Int) =
    fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)

fun openNotificationSettings(activity: Activity, requestCode: Int) =
    activity.startActivityForResult(notificationSettingsIntent(activity), requestCode)

/**
 * The "package" scheme URI carrying this app's own package name selects this app's details page
 * rather than another app's.
 */
private fun appSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

private fun notificationSettingsIntent(context: Context): Intent =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From API 26 (O) there is a separate per-app notification screen, and it needs the
        // package passed as an extra.
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    } else {
        // Below API 26 the app details screen is opened in its place.
        appSettingsIntent(context)
    }
