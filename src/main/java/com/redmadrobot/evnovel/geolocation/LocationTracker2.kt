/*
 * Shares one location stream among many requesters. addListener records a requester weakly and,
 * while coarse location permission is held, starts updates from a lazily built LocationRequester;
 * removeListener stops updates once no requesters remain. Each non-null fix from the requester
 * callback is pushed into a BehaviorSubject, so getLocationUpdates gives late subscribers the
 * latest fix first. Connection failures reach a handler that does nothing.
 */
package com.redmadrobot.evnovel.geolocation

import android.Manifest
import android.content.Context
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.redmadrobot.plazius.location.LocationProvider
import com.redmadrobot.plazius.location.LocationRequest2
import com.redmadrobot.evnovel.extensions.LocationRequester
import com.redmadrobot.plazius.permissions.LocationPermissions
import io.reactivex.Observable
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class LocationTracker2(private val context: Context, private val permissionsManager: LocationPermissions): LocationProvider {
    /**
     * Weak keys let a garbage-collected requester leave the set without removeListener, but
     * updates are stopped only when removeListener finds the set empty.
     */
    private val locationTogglers = Collections.newSetFromMap(WeakHashMap<LocationRequest2, Boolean>())
    /**
     * Lazy is needed because callback is declared below and property initializers run in order, so
     * building this eagerly would pass a callback that is still null.
     */
    private val locationUtils by lazy {
        LocationRequester(
            context,
            callback,
            LocationRequester.RequestConfig(
                TimeUnit.SECONDS.toMillis(5),
                LocationRequester.RequestAccuracy.ACCURATE,
                TimeUnit.SECONDS.toMillis(5),
                TimeUnit.MINUTES.toMillis(1)
            )
        )
    }

    private val callback = object : LocationRequester.LocationRequesterListener {
        override fun onLocationChanged(location: Location?) {
            location?.let {
                locationSubject.onNext(it)
            }
        }

        override fun onConnectionFailed(result: ConnectionResult) = this@LocationTracker2.onConnectionFailed(result)
    }

    private val locationSubject = io.reactivex.subjects.BehaviorSubject.create<Location>()

    override fun addListener(locationToggler: LocationRequest2) {
        locationTogglers.add(locationToggler)
        if (permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocationRequester().startUpdates()
        }
    }

    override fun removeListener(locationToggler: LocationRequest2) {
        locationTogglers.remove(locationToggler)
        stopIfUnused()
    }

    override fun getLocationUpdates(): Observable<Location> = locationSubject

    private fun stopIfUnused() {
        if (locationTogglers.isEmpty()) {
            getLocationRequester().stopUpdates()
        }
    }

    private fun getLocationRequester(): LocationRequester = locationUtils

    // Connection failures are ignored.
    private fun onConnectionFailed(result: ConnectionResult) {

    }
}
