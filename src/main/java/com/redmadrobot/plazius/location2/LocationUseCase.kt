/*
 * Wraps a LocationApi repository to expose location streams, single lookups and a fallback to a
 * default point. startTracking registers this object as the listener, and stopTracking removes it
 * and then disposes.
 */
package com.redmadrobot.plazius.location2

import android.location.Location
import com.redmadrobot.plazius.location.defaultLocation
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.location.LocationRequest2
import com.redmadrobot.evnovel.repository2.LocationApi
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LocationUseCase(
        private val locationRepository: LocationApi
) : BaseViewModel(), LocationRequest2 {

    /**
     * As a BehaviorSubject, it replays the latest emitted value to each new subscriber.
     */
    val trackingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun observeLocation(): Observable<Location> = locationRepository.observeLastLocation()

    fun observeLocationChanges(): Observable<Location> = locationRepository.observeLocation()

    fun emitTracking(value: Boolean = true) {
        trackingSubject.onNext(value)
    }
    fun startTracking(isMovingCameraByLocation: Boolean = true) {
        locationRepository.addLocationListenerOnce(this, isMovingCameraByLocation)
    }

    fun getLastKnownLocation(): Location? = locationRepository.getLastKnownLocation()

    /**
     * The point used while no real location is known.
     */
    fun getDefaultLocation(): Location = defaultLocation()

    /**
     * Prefers the current location and falls back to the last known one. Returns null when both
     * are null.
     */
    fun getBestLocation(): Location? = locationRepository.getCurrentLocation() ?: locationRepository.getLastKnownLocation()

    /**
     * The best location, or the default point when there is none yet.
     */
    val bestLocation: Location
        /**
         * JvmName avoids a JVM signature clash, since the default getter would be named
         * getBestLocation, like the function above.
         */
        @JvmName("bestLocationOrDefault") get() = getBestLocation() ?: defaultLocation()

    fun stopTracking() {
        locationRepository.removeLocationListener(this)
        dispose()
    }

}
