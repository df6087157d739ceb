@file:JvmName("AutoLocationDetectActivityPermissionsDispatcherCalls")

package ru.evnovel.guestapp.ui.features.city_select

/**
 * Runs onLocationPermissionGranted at once if the location permissions are held, otherwise asks
 * for them (see [AutoLocationDetectActivityPermissionsDispatcher]).
 */
fun AutoLocationDetectActivity.onLocationPermissionGrantedWithCheck() =
    AutoLocationDetectActivityPermissionsDispatcher.onLocationPermissionGrantedWithCheck(this)

/**
 * Routes a permission result to the granted, rejected or never-ask-again handler.
 */
fun AutoLocationDetectActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) =
    AutoLocationDetectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
