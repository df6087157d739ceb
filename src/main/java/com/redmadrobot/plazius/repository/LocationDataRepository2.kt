/*
 * Gives one location stream whose first value may come from an IP lookup, and which the device
 * tracker overrides once it delivers. The repository subscribes to the tracker at construction;
 * each tracker location goes through updateLocation with tracked set to true. When a listener is
 * added with once set before any tracker fix, it asks the server for a location by IP, and falls
 * back to a default location. hasFixedLocation decides which sources may still publish to
 * locationRelay.
 */
package com.redmadrobot.plazius.repository

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.location.Location
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.evnovel.repository2.LocationApi
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.toAndroidLocation
import com.redmadrobot.evnovel.model.converter.LocationByIpResultConverter
import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.location.LocationProvider
import com.redmadrobot.plazius.location.LocationRequest2 as LocationRequest
import com.redmadrobot.plazius.location.defaultLocation
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class LocationDataRepository2(
    private val locationTracker: LocationProvider,
    private val api: ApiHolder<Api>,
    private val authHolder: UserSession,
    private val permissionsManager: LocationPermissions,
    private val commonStorage: CommonStorage
) : LocationApi {

    private var lastLocation: Location? = null
    /**
     * BehaviorRelay replays its latest location to new subscribers and never errors.
     */
    private var locationRelay: BehaviorRelay<Location> = BehaviorRelay.create()
    /**
     * Atomic because it is read from the caller of addLocationListenerOnce as well as inside the
     * synchronized block.
     */
    private val hasFixedLocation = AtomicBoolean(false)

    init {
        locationTracker
            .getLocationUpdates()
            .subscribe(
                { updateLocation(it, true) },
                { Timber.tag(LOG_TAG).e(it) }
            )
    }

    override fun observeLocation(): Observable<Location> = locationRelay

    /**
     * Goes straight to the tracker, so it skips the relay, the IP fallback and the fix filtering.
     */
    override fun observeLastLocation(): Observable<Location> = locationTracker.getLocationUpdates()

    override fun addLocationListenerOnce(locationToggler: LocationRequest, once: Boolean) {
        locationTracker.addListener(locationToggler)
        // Once the tracker has produced a fix, an IP lookup could no longer publish, so it is not
        // requested.
        if (once && !hasFixedLocation.get()) {
            requestLocationByIp()
        }
    }

    override fun removeLocationListener(locationToggler: LocationRequest) {
        locationTracker.removeListener(locationToggler)
    }

    override fun isLocationAvailable(): Boolean {
        return permissionsManager.hasAllLocationPermissions()
    }

    override fun getLastKnownLocation(): Location {
        // lastLocation is set only by IP lookups, so this returns the IP result, or
        // defaultLocation when none has arrived.
        return lastLocation ?: defaultLocation()
    }

    override fun getCurrentLocation(): Location? {
        // Null until the relay has received its first location.
        return locationRelay.value
    }

    override fun isLocationPermissionGranted(): Boolean {
        return permissionsManager.hasPermission(ACCESS_COARSE_LOCATION)
    }

    override fun getLocationPermissionType(): LocationPermissionType {
        return permissionsManager.getLocationPermissionType()
    }

    private fun requestLocationByIp() {
        // Without a token no request is made, and the last known or default location is published
        // at once.
        authHolder.getToken()
            ?.let { token ->
                api.provide()
                    .getLocationByIp(token)
                    .map { LocationByIpResultConverter.fromNetwork(it) }
                    .map { it.toAndroidLocation() }
                    .onErrorReturn { getLastKnownLocation() }
                    .applyIoToIo()
                    .subscribe({ location ->
                        lastLocation = location
                        // Published with tracked false, so it is dropped if a tracker fix arrived
                        // while the request was in flight.
                        updateLocation(location, false)
                    }, {
                        updateLocation(getLastKnownLocation(), false)
                    })
            } ?: updateLocation(getLastKnownLocation(), false)
    }

    // Tracker updates always pass; other locations only until the tracker delivered its first one
    private fun updateLocation(location: Location, tracked: Boolean) {
        // The lock makes the flag check and the relay push one step, so an IP result cannot be
        // pushed after a tracker fix that set the flag.
        synchronized(this) {
            val locationFixed = hasFixedLocation.get()
            if (tracked || !locationFixed) {
                locationRelay.accept(location)
                Timber.tag(LOG_TAG).d("Current location is: $location")
                if (!locationFixed && tracked) {
                    hasFixedLocation.set(true)
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "LocationDataRepository"
    }
}
