/*
 * Declares a location source that is started and stopped for a given toggler, can pause and resume
 * its updates, can be cleared, and exposes locations as an RxJava stream.
 */
package ru.evnovel.guestapp.data_providers.location

import android.location.Location

import io.reactivex.Observable

interface LocationTracker {

    fun startTracking(locationToggler: LocationToggler)

    fun stopTracking(locationToggler: LocationToggler)

    fun pauseLocationUpdates()

    fun resumeLocationUpdates()

    fun clear()

    fun lastLocationObservable(): Observable<Location>

}
