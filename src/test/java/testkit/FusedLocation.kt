/*
 * Every client call is answered with a Task that is already complete, built on the application's
 * LocationManager, which device() fetches anew each time. Update requests wrap the app's
 * LocationCallback in a LocationListener kept in listeners, so removal by the same callback finds
 * what to unregister. The Settings shadow answers by the GPS provider's state, which locationOn
 * switches on, and near builds fixes for the ShadowLocationManager that locationOn returns.
 */
package testkit

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager

/**
 * Stand-in for Google Play services' fused location provider, which Robolectric's device lacks (there the real
 * client fails with API_UNAVAILABLE): the app's own calls of [FusedLocationProviderClient] and [SettingsClient] run
 * on these shadows, and the fixes come from Android's LocationManager (its GPS provider), where a test sets them
 * through Robolectric's ShadowLocationManager. Given to a test as `@Config(shadows = [FusedLocation::class,
 * FusedLocation.Settings::class])`.
 */
@Implements(value = FusedLocationProviderClient::class, isInAndroidSdk = false)
class FusedLocation {
    /**
     * There is one listener per callback: removeLocationUpdates looks the callback up here to
     * unregister exactly the listener object the LocationManager holds.
     */
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /**
     * With no fix yet on the GPS provider, the Task still succeeds, with a null result.
     */
    @Implementation
    fun getLastLocation(): Task<Location?> = Tasks.forResult(device().getLastKnownLocation(LocationManager.GPS_PROVIDER))

    /** Each fix of the device reaches [callback] on [looper]; a fix known already is handed at once, as the provider does. */
    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        // put returns the listener that an earlier request with the same callback left.
        // Unregistering it keeps each fix from reaching that callback twice.
        listeners.put(callback, listener)?.let(device()::removeUpdates)
        // Without a given looper the caller's is used, and the !! throws on a thread that has
        // none.
        val on = looper ?: Looper.myLooper()!!
        // fastestInterval, in milliseconds, becomes the minimum time between fixes, and a minimum
        // distance of 0 lets every fix through.
        device().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0f, listener, on)
        // The known fix is posted rather than called, so it arrives after this method returns, on
        // the same looper as later fixes.
        device().getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { Handler(on).post { listener.onLocationChanged(it) } }
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let(device()::removeUpdates)
        return Tasks.forResult(null)
    }

    /** The location settings are met while the device's GPS provider is on. */
    @Implements(value = SettingsClient::class, isInAndroidSdk = false)
    class Settings {
        @Implementation
        fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
            if (device().isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Tasks.forResult(LocationSettingsResponse().apply { setResult(LocationSettingsResult(Status.RESULT_SUCCESS)) })
            } else {
                // The status is SETTINGS_CHANGE_UNAVAILABLE, not RESOLUTION_REQUIRED, so the
                // failure offers the app no resolution to start.
                Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
            }
    }

    private companion object {
        /**
         * It is fetched on every call rather than kept, so it belongs to the application of the
         * test that is running.
         */
        fun device() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}

/** Gives [app] the location permissions and turns the device's location on, its GPS provider with it: the device is returned, to set fixes on. */
fun locationOn(app: Application): ShadowLocationManager {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    return shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        setLocationEnabled(true)
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }
}

/** A fix of the GPS provider, taken now, near [city] of the stand-in's data. */
fun near(city: JsonObject) = Location(LocationManager.GPS_PROVIDER).apply {
    // city.get gives null for a missing key, and asDouble then throws. The 0.01 degree of latitude
    // moves the fix about 1.1 km north of the city.
    latitude = city.get("latitude").asDouble + 0.01
    longitude = city.get("longitude").asDouble
    accuracy = 10f
    time = System.currentTimeMillis()
}
