/*
 * Location permission flow for MapFragment. requestLocationPermission either enables my-location
 * at once or asks for fine and coarse location. handlePermissionResult turns the answer into an
 * enable, disable or hide call. Both methods share request code 9, and results with any other code
 * are ignored.
 */
package com.redmadrobot.plazius.ui.fragment.map;

import android.os.Build;
import permissions.dispatcher.PermissionUtils;

final class LocationPermissionHelper {
	private static final String[] LOCATION_PERMISSIONS = new String[]{
			"android.permission.ACCESS_FINE_LOCATION",
			"android.permission.ACCESS_COARSE_LOCATION"
	};


	static void requestLocationPermission(MapFragment fragment) {
		if(PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
			fragment.enableMyLocation();
		} else {
			fragment.requestPermissions(LOCATION_PERMISSIONS, 9);
		}
	}

	static void handlePermissionResult(MapFragment fragment, int requestCode, int[] grantResults) {
		if(requestCode == 9){
			// For apps targeting below M, the current grant state is checked directly instead of
			// trusting grantResults.
			if(PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M
					&& !PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
				fragment.disableMyLocation();
				return;
			}

			if(PermissionUtils.verifyPermissions(grantResults)){
				fragment.enableMyLocation();
			} else {
				// After a denial, having no rationale to show usually means the user chose not to
				// be asked again, so the control is hidden rather than only disabled.
				if(!PermissionUtils.shouldShowRequestPermissionRationale(fragment.getActivity(), LOCATION_PERMISSIONS)) {
					fragment.hideMyLocation();
				} else {
					fragment.disableMyLocation();
				}
			}
		}
	}
}
