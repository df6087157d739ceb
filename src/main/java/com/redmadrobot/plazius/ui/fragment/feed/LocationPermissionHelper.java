/*
 * Runs the location permission flow for MainFeedFragment. requestLocationPermission either reloads
 * the feed or starts a system request. The fragment must forward the outcome to
 * onRequestPermissionsResult, which routes to reloadFeed, checkLocationAvailability or
 * checkLocationPermission depending on SDK level, the grant results and the rationale flag.
 */
package com.redmadrobot.plazius.ui.fragment.feed;

import android.Manifest;
import android.os.Build;

import permissions.dispatcher.PermissionUtils;
import com.redmadrobot.evnovel.ui.fragment.feed.MainFeedFragment;

final class LocationPermissionHelper {

    /**
     * Fine and coarse location are checked and requested together as one set.
     */
    private static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * When the set is already granted, the feed reloads at once and no dialog appears; otherwise
     * the answer arrives later through onRequestPermissionsResult.
     */
    static void requestLocationPermission(MainFeedFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
            fragment.reloadFeed();
        } else {
            // 8 is the request code of the location permission request
            fragment.requestPermissions(permissions, 8);
        }
    }

    static void onRequestPermissionsResult(MainFeedFragment fragment, int requestCode, int[] grantResults) {
        // Results with any other request code are ignored, so this value must stay equal to the
        // one passed to requestPermissions.
        if (requestCode == 8) {
            // For apps targeting below M, grantResults is not read at all; only the current
            // permission state decides the outcome.
            if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M
                    && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
                //pre M permission is guaranteed, os refused to grant
                fragment.checkLocationAvailability();

            } else {
                // The feed reloads only when verifyPermissions accepts the returned grant results.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.reloadFeed();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment.getActivity(), permissions)) {
                        // "Never Ask Again" has been checked - adjust UI accordingly
                        fragment.checkLocationPermission();
                    } else {
                        // A plain denial without "Never Ask Again" goes to the availability check
                        // rather than the permission check.
                        fragment.checkLocationAvailability();
                    }
                }
            }
        }
    }
}
