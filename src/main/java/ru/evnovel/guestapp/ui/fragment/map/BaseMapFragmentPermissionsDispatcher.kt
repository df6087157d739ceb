/*
 * Gates the map fragments' location work behind the coarse and fine location permissions. It works
 * for any BaseMapFragment, whatever its presenter type. The check either runs
 * onLocationPermissionGranted or asks the system. The answer has to be forwarded to the
 * two-argument onRequestPermissionsResult here, which chooses between the granted, not-allowed and
 * rejected callbacks.
 */
@file:JvmName("BaseMapFragmentPermissionsDispatcher")

package ru.evnovel.guestapp.ui.fragment.map

import permissions.dispatcher.PermissionUtils

/**
 * Request code that routes the result back to this dispatcher; it must not collide with other
 * request codes of the fragment.
 */
private const val REQUEST_ONLOCATIONPERMISSIONGRANTED = 0

/**
 * Coarse and fine location are asked for together, and every check needs all of them granted.
 */
private val PERMISSION_ONLOCATIONPERMISSIONGRANTED =
    arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

/**
 * Runs onLocationPermissionGranted at once if the permissions are held, otherwise asks for them.
 */
fun BaseMapFragment<*>.onLocationPermissionGrantedWithCheck() {
    // requireActivity needs an attached fragment, so the check must not be made before attach or
    // after detach.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
        onLocationPermissionGranted()
    } else {
        requestPermissions(PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED)
    }
}

/**
 * Routes a permission result to onLocationPermissionGranted, onLocationPermissionNotAllowed (denied
 * with "don't ask again") or onLocationPermissionRejected.
 */
fun BaseMapFragment<*>.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code is ignored, which lets a fragment pass all its results through here.
    when (requestCode) {
        REQUEST_ONLOCATIONPERMISSIONGRANTED -> {
            // All grant results must be granted; one denied location permission sends control to
            // the two denial branches below.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocationPermissionGranted()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(requireActivity(), *PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
                onLocationPermissionNotAllowed()
            } else {
                onLocationPermissionRejected()
            }
        }
    }
}
