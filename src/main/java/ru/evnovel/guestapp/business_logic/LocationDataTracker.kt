/*
 * Shares one fused-location subscription among registered togglers and publishes every fix, or a
 * settings failure, through a relay that callers read as a location stream. startTracking
 * registers a toggler and, starting from OFF, checks the device location settings before asking
 * for updates on the main looper. Pause and resume move between ON and PAUSED by removing and
 * re-requesting the same callback. Stopping shuts updates off only once no togglers remain. A
 * settings failure sets the state to OFF and is emitted so that lastLocationObservable throws it
 * to its subscribers.
 */
package ru.evnovel.guestapp.business_logic

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.evnovel.extensions.isNull
import io.reactivex.Observable
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class LocationDataTracker(val context: Context) : LocationTracker {

    /**
     * Togglers are keys of a WeakHashMap, so one that gets garbage-collected drops out without
     * calling stopTracking, and adding one twice keeps a single entry.
     */
    private val locationListeners = Collections.newSetFromMap(WeakHashMap<LocationToggler, Boolean>())
    @Volatile
    private var state = STATE.OFF
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private val settingsLocationClient = LocationServices.getSettingsClient(context)
    private var lastLocationRelay = BehaviorRelay.create<LocationOrError>()

    override fun lastLocationObservable(): Observable<Location> {
        return lastLocationRelay.map {
            // Throwing inside map ends the stream with onError. Because the relay replays its
            // latest item, a subscriber arriving after a settings failure gets that error at once.
            it.error?.let { error -> throw error }
            it.location
        }
    }

    override fun startTracking(locationToggler: LocationToggler) {
        if (locationToggler !in locationListeners)
            locationListeners.add(locationToggler)

        // A request starts only on the move out of OFF; while ON or PAUSED, a new toggler just
        // joins the set.
        if (state == STATE.OFF) {
            state = STATE.ON
            startPeriodicUpdates()
        }
    }

    override fun pauseLocationUpdates() {
        if (state == STATE.ON) {
            state = STATE.PAUSED
            // Removing the shared callback stops delivery but keeps the listeners and the last
            // relayed value.
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    override fun resumeLocationUpdates() {
        if (state == STATE.PAUSED) {
            state = STATE.ON
            startPeriodicUpdates()
        }
    }

    override fun stopTracking(locationToggler: LocationToggler) {
        locationListeners.remove(locationToggler)
        // Updates end only if this was the last registered toggler; otherwise the call just
        // unregisters it.
        stopTrackingInternal()
    }

    override fun clear() {
        locationListeners.clear()
        stopTrackingInternal()
    }

    @SuppressLint("MissingPermission")
    private fun startPeriodicUpdates() {
        // Asks for high-accuracy fixes about every 30 s, taking them as often as every 5 s when
        // they are available.
        val request = LocationRequest.create().apply {
            priority = LOCATION_UPDATE_PRIORITY
            interval = LOCATION_UPDATE_INTERVAL
            fastestInterval = LOCATION_UPDATE_INTERVAL_FASTEST
        }
        val locationRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .build()

        // The settings check is asynchronous. Updates are requested only after it succeeds, so the
        // state is already ON when the first fix arrives.
        settingsLocationClient.checkLocationSettings(locationRequest)
            .addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
                override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
                    fusedLocationClient.requestLocationUpdates(request,
                            locationCallback,
                            Looper.getMainLooper()
                    )
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(error: Exception) {
                    // Back at OFF, the next startTracking retries the whole settings check;
                    // resumeLocationUpdates does nothing from this state.
                    state = STATE.OFF
                    lastLocationRelay.accept(LocationOrError(null, error))
                }
            })

    }

    private fun stopTrackingInternal() {
        if (locationListeners.isEmpty()) {
            state = STATE.OFF
            // After a failure, an empty relay replaces the old one so later subscribers do not get
            // the stale error. Observables taken earlier stay bound to the old instance.
            if (!isNull(lastLocationRelay.value?.error)) lastLocationRelay = BehaviorRelay.create()
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    internal
    /**
     * Holds either a fix or the error that ended tracking. The location is null when an error is
     * set.
     */
    data class LocationOrError(val location: Location?, val error: Throwable? = null)

    private
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // A null result is ignored; otherwise the batch's last location is published.
            locationResult?.let { lastLocationRelay.accept(LocationOrError(location = it.lastLocation)) }
        }
    }

    companion object {
        private const val TAG = "LocationUtils"
        private val LOCATION_UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(30)
        private val LOCATION_UPDATE_INTERVAL_FASTEST = TimeUnit.SECONDS.toMillis(5)
        private var LOCATION_UPDATE_PRIORITY = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private enum class STATE { ON, PAUSED, OFF }
}
