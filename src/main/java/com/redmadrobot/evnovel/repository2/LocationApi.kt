/*
 * Location access in both forms. Synchronous nullable reads give the last known and current
 * location, and Rx Observables stream location updates. It also covers availability and permission
 * checks, the permission type, and adding or removing LocationRequest2 listeners.
 */
package com.redmadrobot.evnovel.repository2

import android.location.Location
import com.redmadrobot.plazius.location.LocationRequest2
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import io.reactivex.Observable

interface LocationApi {

    fun getLastKnownLocation(): Location?

    fun getCurrentLocation(): Location?

    fun observeLocation(): Observable<Location>

    fun observeLastLocation(): Observable<Location>

    fun isLocationAvailable(): Boolean

    fun isLocationPermissionGranted(): Boolean

    fun removeLocationListener(locationRequester: LocationRequest2)

    fun addLocationListenerOnce(locationRequester: LocationRequest2, isOnce: Boolean)

    fun getLocationPermissionType(): LocationPermissionType
}
