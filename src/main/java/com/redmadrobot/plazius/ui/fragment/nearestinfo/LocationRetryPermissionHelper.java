/*
 * Handles the location permission flow for NearestInfoFragment. requestLocationPermission reloads
 * data right away or asks the system for permission. The fragment must then pass the callback to
 * onRequestPermissionsResult, which chooses between reloadData, refreshLocation and
 * updatePermissionState.
 */
package com.redmadrobot.plazius.ui.fragment.nearestinfo;

import android.Manifest;
import android.os.Build;

import com.redmadrobot.evnovel.ui.fragment.nearestinfo.NearestInfoFragment;

import permissions.dispatcher.PermissionUtils;

public final class LocationRetryPermissionHelper {

    /**
     * Fine and coarse location are treated as one set for checking and requesting.
     */
    private static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * If the set is already held, data reloads immediately and no dialog is shown; otherwise the
     * answer comes back through onRequestPermissionsResult.
     */
    public static void requestLocationPermission(NearestInfoFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
            fragment.reloadData();
        } else {
            // 7 is the request code of the location permission request
            fragment.requestPermissions(permissions, 7);
        }
    }

    public static void onRequestPermissionsResult(NearestInfoFragment fragment, int requestCode, int[] grantResults) {
        // Other request codes are ignored, so this value must match the code passed to
        // requestPermissions above.
        if (requestCode == 7) {
            // When the app targets below M, grantResults is not consulted; only the current
            // permission state is checked.
            if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M
                    && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
                //pre M permission is guaranteed, os refused to grant
                fragment.refreshLocation();

            } else {
                // reloadData runs only when verifyPermissions accepts the grant results.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.reloadData();
                } else {
                    // If the system would no longer show a rationale, the fragment updates its
                    // permission state instead of retrying location.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment.getActivity(), permissions)) {
                        // "Never Ask Again" has been checked - adjust UI accordingly
                        fragment.updatePermissionState();
                    } else {
                        // An ordinary denial that can still be asked again falls through to
                        // refreshLocation.
                        fragment.refreshLocation();
                    }
                }
            }
        }
    }
}
