/*
 * Drives the location-permission flow for AutoLocationDetectActivity.
 * onLocationPermissionGrantedWithCheck calls the granted callback at once if both location
 * permissions are held. Otherwise it requests them with request code 2. The activity must forward
 * its permission results to onRequestPermissionsResult, which maps them to the granted, rejected
 * or not-allowed callback.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AutoLocationDetectActivityPermissionsDispatcher {
  /**
   * Only results carrying this code are handled; any other code falls through to default and is
   * ignored.
   */
  private static final int REQUEST_ONLOCATIONPERMISSIONGRANTED = 2;

  private static final String[] PERMISSION_ONLOCATIONPERMISSIONGRANTED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private AutoLocationDetectActivityPermissionsDispatcher() {
  }

  static void onLocationPermissionGrantedWithCheck(AutoLocationDetectActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
      target.onLocationPermissionGranted();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED);
    }
  }

  static void onRequestPermissionsResult(AutoLocationDetectActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONLOCATIONPERMISSIONGRANTED:
      // Below target SDK 23 permissions are fixed at install time, so the result array is not
      // checked; if they are still missing, the request counts as rejected.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
      target.onLocationPermissionRejected();
      return;
    }
        // Counts as granted only when the results report the requested permissions as granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onLocationPermissionGranted();
        } else {
          // No rationale after a denial usually means the user chose not to be asked again, which
          // gives not-allowed; otherwise it is a plain rejection that can be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
          target.onLocationPermissionNotAllowed();
        } else {
          target.onLocationPermissionRejected();
        }
        }
      break;
        default:
      break;
    }
  }
}
