/*
 * Guards two FeedBackActivity actions behind Android runtime permissions. Each WithCheck method
 * calls the activity callback at once if every listed permission is held, and otherwise asks the
 * system with a fixed request code. onRequestPermissionsResult must be fed the activity's result
 * so that the code maps back to the right callback.
 */
package ru.evnovel.guestapp.ui.activity.feedback;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedBackActivityPermissionsDispatcher {
  /**
   * The codes 0 and 1 must stay distinct, because onRequestPermissionsResult uses them to tell the
   * camera request from the storage request.
   */
  private static final int REQUEST_ONCAMERAPERMISSIONGRANTED = 0;

  private static final int REQUEST_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED = 1;

  /**
   * The camera action also needs storage, so both permissions must be held or granted before
   * onCameraPermissionGranted runs.
   */
  private static final String[] PERMISSION_ONCAMERAPERMISSIONGRANTED = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private FeedBackActivityPermissionsDispatcher() {
  }

  static void onCameraPermissionGrantedWithCheck(FeedBackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAPERMISSIONGRANTED)) {
      target.onCameraPermissionGranted();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONCAMERAPERMISSIONGRANTED, REQUEST_ONCAMERAPERMISSIONGRANTED);
    }
  }

  static void onWriteExternalStoragePermissionGrantedWithCheck(FeedBackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED)) {
      target.onWriteExternalStoragePermissionGranted();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED, REQUEST_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED);
    }
  }

  /**
   * Nothing is called on a denial, and an unknown request code falls through to default and is
   * ignored.
   */
  static void onRequestPermissionsResult(FeedBackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCAMERAPERMISSIONGRANTED:
        // Below API M, permissions are fixed at install, so a missing permission here ends
        // handling before grantResults is consulted.
        if (PermissionUtils.getTargetSdkVersion(target) < android.os.Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONCAMERAPERMISSIONGRANTED)) {
          return;
        }
        // The callback runs only when PermissionUtils accepts every entry of grantResults as
        // granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onCameraPermissionGranted();
        }
        break;
      case REQUEST_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED:
        if (PermissionUtils.getTargetSdkVersion(target) < android.os.Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONWRITEEXTERNALSTORAGEPERMISSIONGRANTED)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onWriteExternalStoragePermissionGranted();
        }
        break;
      default:
        break;
    }
  }
}
