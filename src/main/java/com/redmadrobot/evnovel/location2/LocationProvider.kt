/*
 * Supplies one device location: it reads the first value of the use case's tracking flag, then
 * either waits briefly for a live update or uses the default location, and it can stop tracking on
 * request.
 */
package com.redmadrobot.evnovel.location2

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.location.LocationRequest2
import com.redmadrobot.plazius.location2.LocationUseCase
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LocationProvider(
    val locationUseCase: LocationUseCase
) : BaseViewModel(), LocationRequest2 {

    /**
     * This Single is built anew on every read, and getDefaultLocation() is evaluated while it is
     * built. Any error upstream ends in that default, including a timeout from
     * continueLocationUpdates.
     */
    val location: Single<Location>
        get() = locationUseCase.trackingSubject.firstOrError()
            .flatMap { isAllowGetRealLocation ->
                if (isAllowGetRealLocation) {
                    continueLocationUpdates()
                } else {
                    Single.just(locationUseCase.getDefaultLocation())
                }
            }
            .onErrorReturnItem(locationUseCase.getDefaultLocation())

    // falls back to the default location when no real one arrives in time
    fun continueLocationUpdates(): Single<Location> =
        locationUseCase
            .observeLocation()
            .onErrorReturnItem(locationUseCase.getDefaultLocation())
            .timeout(1500, TimeUnit.MILLISECONDS)
            .first(locationUseCase.getDefaultLocation())

    fun stopUpdates() = locationUseCase.stopTracking()

}
