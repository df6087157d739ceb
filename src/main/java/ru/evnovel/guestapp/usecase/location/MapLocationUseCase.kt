/*
 * Gives callers the stored location state, the repository's default coordinates as a Location, and
 * live location updates from LocationRepository. It ties tracking to this object's lifetime:
 * subscribing to the updates starts tracking with this instance passed as owner, and onDestroy
 * stops tracking for that same owner.
 */
package ru.evnovel.guestapp.usecase.location

import android.location.Location

import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.activevisit.BaseViewModel

import io.reactivex.Observable

import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository

class MapLocationUseCase(
  private val locationRepository: LocationRepository
) : BaseViewModel(), LocationToggler {

  fun getUserLocationState(): LocationState =
    locationRepository.getLocationState()

  /** Location updates; tracking starts as soon as someone subscribes. */
  fun getUserLocationUpdatesFolded(): Observable<Location> {
    return locationRepository.locationObservable()
      .doOnSubscribe {
        // Runs on every subscription, so each new subscriber triggers another startTracking call
        // with this same owner.
        locationRepository.startTracking(this)
      }
  }

  fun getCityPosition(): Location =
    locationRepository.getDefaultCoordinates().toLocation()

  override fun onDestroy() {
    locationRepository.stopTracking(this)
  }

  fun setNeverAskAgainLocationPermission() {
    locationRepository.setNeverAskAgainLocationPermission()
  }
}
