/*
 * Wraps the fused location provider for one listener. startUpdates hands over a recent cached fix
 * and registers a single callback on the main looper, and stopUpdates unregisters it. The started
 * flag is read and written under a lock on this object, which makes both calls idempotent. It is
 * cleared again when registration fails, so a later start can retry.
 */
package com.redmadrobot.evnovel.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit

/**
 * Starts and stops fused location updates for one listener. Callers check the location permission
 * before startUpdates.
 */
class LocationRequester(
    context: Context,
    private val listener: LocationRequesterListener,
    private val config: RequestConfig
) {

    interface LocationRequesterListener {
        fun onLocationChanged(location: Location?)
        fun onConnectionFailed(result: ConnectionResult)
    }

    enum class RequestAccuracy(val priority: Int) {
        ACCURATE(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * Intervals are in milliseconds; a last known location younger than lastLocationMaxAge is
     * handed over at once when updates start.
     */
    class RequestConfig(
        val interval: Long,
        val accuracy: RequestAccuracy,
        val fastestInterval: Long,
        val lastLocationMaxAge: Long
    )

    private val client = LocationServices.getFusedLocationProviderClient(context)
    private var started = false

    /**
     * One callback instance serves every registration, because removeLocationUpdates matches by
     * this same object; a null result reaches the listener as null.
     */
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            listener.onLocationChanged(result?.lastLocation)
        }
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        // Check and set happen under the lock, so two concurrent calls register only once.
        synchronized(this) {
            if (started) return
            started = true
        }
        val request = LocationRequest.create()
            .setPriority(config.accuracy.priority)
            .setInterval(config.interval)
            .setFastestInterval(config.fastestInterval)
        // The cached fix and the updates both arrive asynchronously, so either can reach the
        // listener first.
        client.lastLocation.addOnSuccessListener { location ->
            if (location != null && ageMillis(location) <= config.lastLocationMaxAge) {
                listener.onLocationChanged(location)
            }
        }
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener {
                // The lambda's this is the requester, so this takes the same lock as startUpdates
                // and stopUpdates.
                synchronized(this) { started = false }
                listener.onConnectionFailed(ConnectionResult(ConnectionResult.API_UNAVAILABLE, null, it.message))
            }
    }

    fun stopUpdates() {
        synchronized(this) {
            if (!started) return
            started = false
        }
        client.removeLocationUpdates(callback)
    }

    /**
     * Measured on the elapsed-realtime clock, which wall-clock changes do not move: a fix taken at
     * 7000000000 ns and read at 10000000000 ns is 3000 ms old.
     */
    private fun ageMillis(location: Location): Long =
        TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos)
}
