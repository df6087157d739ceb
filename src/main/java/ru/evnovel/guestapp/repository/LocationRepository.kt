/*
 * Contract for location access: a stream of location updates, default coordinates, the last
 * location wrapped in an Optional, the location state and city id, a never-ask-again permission
 * flag, and tracking started and stopped through a LocationToggler.
 */
package ru.evnovel.guestapp.repository

import android.location.Location

import com.gojuno.koptional.Optional
import com.redmadrobot.evnovel.model.app.Coordinates

import io.reactivex.Observable
import io.reactivex.Single

import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState

interface LocationRepository {
    fun locationObservable(): Observable<Location>

    fun getDefaultCoordinates(): Coordinates

    fun getLastLocation(): Single<Optional<Location>>

    fun getLocationState(): LocationState

    fun getCityId(): Int

    /**
     * Called with no argument, this sets the flag to true.
     */
    fun setNeverAskAgainLocationPermission(value: Boolean = true)

    fun startTracking(locationToggler: LocationToggler)

    fun stopTracking(locationToggler: LocationToggler)
}
