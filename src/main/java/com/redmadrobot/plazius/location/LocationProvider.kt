/*
 * Declares a location source offering an RxJava Observable of Location updates, plus addListener
 * and removeListener taking a LocationRequest2.
 */
package com.redmadrobot.plazius.location

import android.location.Location
import io.reactivex.Observable

interface LocationProvider {

    fun getLocationUpdates(): Observable<Location>

    fun addListener(request: LocationRequest2)
    fun removeListener(request: LocationRequest2)
}
