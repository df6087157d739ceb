/*
 * Puts reloadFeed behind the two location permissions: reloadFeedWithPermissionCheck either runs
 * it or asks the system. The fragment has to pass its permission result to
 * onRequestPermissionsResult here for the answer to take effect. The JvmName gives Java callers
 * the class name MainFeedFragmentPermissionsDispatcher.
 */
@file:JvmName("MainFeedFragmentPermissionsDispatcher")

package com.redmadrobot.evnovel.ui.fragment.feed

import permissions.dispatcher.PermissionUtils

/**
 * Request code that routes the result back to this dispatcher; it must not collide with other
 * request codes of the fragment.
 */
private const val REQUEST_RELOADFEED = 0

/**
 * Fine and coarse location are asked for together, and every check needs all of them granted.
 */
private val PERMISSION_RELOADFEED =
    arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

/**
 * Runs reloadFeed at once if the permissions are held, otherwise asks for them.
 */
fun MainFeedFragment.reloadFeedWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_RELOADFEED)) {
        reloadFeed()
    } else {
        // Fragment.requestPermissions delivers the answer to the fragment's own
        // onRequestPermissionsResult, not to the activity's.
        requestPermissions(PERMISSION_RELOADFEED, REQUEST_RELOADFEED)
    }
}

/**
 * Routes a permission result to reloadFeed, checkLocationPermission (denied with "don't ask
 * again") or checkLocationAvailability (denied).
 */
fun MainFeedFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code is ignored.
    when (requestCode) {
        REQUEST_RELOADFEED -> {
            // verifyPermissions needs every entry to be granted; an empty array counts as denied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                reloadFeed()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(requireActivity(), *PERMISSION_RELOADFEED)) {
                checkLocationPermission()
            } else {
                checkLocationAvailability()
            }
        }
    }
}
