@file:JvmName("FeedBackActivityPermissionsDispatcherCalls")

package ru.evnovel.guestapp.ui.activity.feedback

/**
 * Runs onCameraPermissionGranted at once if the camera and storage permissions are held,
 * otherwise asks for them (see [FeedBackActivityPermissionsDispatcher]).
 */
fun FeedBackActivity.onCameraPermissionGrantedWithCheck() =
    FeedBackActivityPermissionsDispatcher.onCameraPermissionGrantedWithCheck(this)

/**
 * Runs onWriteExternalStoragePermissionGranted at once if the storage permission is held,
 * otherwise asks for it.
 */
fun FeedBackActivity.onWriteExternalStoragePermissionGrantedWithCheck() =
    FeedBackActivityPermissionsDispatcher.onWriteExternalStoragePermissionGrantedWithCheck(this)

/**
 * Routes a permission result to the handler its request code belongs to.
 */
fun FeedBackActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) =
    FeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
