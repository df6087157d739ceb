/*
 * Puts FeedBackActivity's camera and gallery actions behind runtime permissions. Each request
 * method runs the action at once when the permissions are already held; otherwise it asks the
 * system with request code 5 for camera or 6 for storage. The activity must forward its permission
 * results to onPermissionsResult, which matches the code and runs the same action only if every
 * permission was granted.
 */
package com.redmadrobot.plazius.ui.activity.feedback;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedBackPermissionHelper {

  /**
   * Camera access checks and requests storage write permission together with the camera
   * permission.
   */
  private static final String[] CAMERA_PERMISSIONS = new String[]{
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  private static final String[] STORAGE_PERMISSIONS = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
  };

  static void requestCameraAccess(FeedBackActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
      activity.onAttachmentRequested();
    } else {
      ActivityCompat.requestPermissions(activity,
          CAMERA_PERMISSIONS, 5);
    }
  }

  static void requestStorageAccess(FeedBackActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
      activity.onGalleryRequested();
    } else {
      ActivityCompat.requestPermissions(activity,
          STORAGE_PERMISSIONS, 6);
    }
  }

  static void onPermissionsResult(final FeedBackActivity activity, final int requestCode, final int[] grantResults) {
    switch (requestCode) {
      case 5:
        // Apps targeting below Android M get their permissions at install time, so if the
        // permissions are still missing here the result is ignored.
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
          return;
        }
        // verifyPermissions needs every entry to be granted. An empty grantResults, as when the
        // dialog is dismissed, leaves the action unrun.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onAttachmentRequested();
        }
        break;
      case 6:
        if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onGalleryRequested();
        }
        break;
    }
  }
}
