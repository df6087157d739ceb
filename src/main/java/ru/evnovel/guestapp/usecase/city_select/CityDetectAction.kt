/*
 * Outcomes of city detection: a city found with the location it was matched from, no city in
 * range, a failed city list load, or a location failure by timeout, resolvable API error or other
 * error.
 */
package ru.evnovel.guestapp.usecase.city_select

import android.location.Location

import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.city_selection.City

sealed class CityDetectAction {

    data class CityFound(val city: City, val currentLocation: Location) : CityDetectAction()

    object CityNotFound : CityDetectAction()

    object ErrorFetchingNearestCity : CityDetectAction()

    object ErrorFetchLocationTimeout : CityDetectAction()

    data class ErrorFetchLocationApi(val apiException: ApiException) : CityDetectAction()

    data class ErrorFetchingLocation(val error: Throwable) : CityDetectAction()
}
