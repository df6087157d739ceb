/*
 * Turns repository and location data into city-selection actions. Country and city lists become
 * Either values: a show or empty action on success, or an error action with the message on
 * failure. detectNearestCity takes one location fix, starting tracking on subscribe. It matches
 * the fix to the closest city whose center is within 50 km. checkSelectedCityLocation runs
 * detection without saving, to decide whether to propose a city other than the stored one. The
 * current city and predicted city id live in PersistentStorage.
 */
package ru.evnovel.guestapp.usecase.city_select

import android.location.Location

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.google.android.gms.common.api.ResolvableApiException
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.storage.PersistentStorage

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import timber.log.Timber

import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository
import ru.evnovel.guestapp.repository.LocationRepository

class ChooseUserLocationUseCase(
    private val repository: ChooseUserLocationRepository,
    private val locationRepository: LocationRepository,
    private val storage: PersistentStorage
) : BaseViewModel(),
    LocationToggler {

    /**
     * Stops the tracking that detectNearestCity starts, before disposing.
     */
    override fun onDestroy() {
        locationRepository.stopTracking(this)
        dispose()
    }

    /**
     * Success lists become Right actions and failures become Left error actions carrying the error
     * message.
     */
    fun getCountries(): Single<Either<CountrySearchErrorAction, CountrySearchAction>> =
        repository.getCountries()
            .mapResult(
                { processCountriesResult(it).right() },
                { handleCountrySearchError(it).left() }
            )

    /**
     * query may be null; page is passed to the repository unchanged.
     */
    fun getCities(query: String? = null, page: Int): Single<Either<CitySearchErrorAction, CitySearchAction>> =
        repository.getCities(query, page)
            .mapResult(
                { processCitiesResult(it).right() },
                { handleCitySearchError(it).left() }
            )

    fun saveSelectedCity(city: City) {
        storage.storage().currentCity = city
    }

    /**
     * checkSelectedCityLocation compares against this id so the same predicted city is not
     * proposed twice.
     */
    fun savePredictedCityId(integer: Int?) {
        storage.storage().predictedCityId = integer
    }

    fun getUserLocationState(): LocationState = locationRepository.getLocationState()

    /**
     * Detect nearest city based on user location or return error
     */
    fun detectNearestCity(autoSave: Boolean = true): Single<CityDetectAction> = locationRepository
        .locationObservable()
        .doOnSubscribe { locationRepository.startTracking(this) }
        .subscribeOn(Schedulers.io())
        .firstOrError()
        .timeout(FETCH_LOCATION_TIMEOUT_SEC, TimeUnit.SECONDS, Single.error(TimeoutException()))
        // A fix comes on the main looper, where the updates are asked for, or, known already, on
        // the location's io thread, which that subscription's dispose may interrupt: the countries
        // request is made on an io worker of its own.
        .observeOn(Schedulers.io())
        .flatMap { findCityForLocation(it, autoSave) }
        .onErrorReturn {
            // Only location-stream and timeout errors reach here, because findCityForLocation
            // turns its own failures into ErrorFetchingNearestCity.
            locationRepository.stopTracking(this)
            // Raised when no fix arrives within FETCH_LOCATION_TIMEOUT_SEC.
            if (it is TimeoutException) {
                CityDetectAction.ErrorFetchLocationTimeout
            } else if (it is ResolvableApiException) {
                CityDetectAction.ErrorFetchLocationApi(it)
            } else {
                CityDetectAction.ErrorFetchingLocation(it)
            }
        }

    /**
     * With location not enabled, no detection runs and the result is CityNotFound at once.
     */
    fun checkSelectedCityLocation() = (if (locationRepository.getLocationState() == LocationState.LocationEnabled) {
        // autoSave false leaves the stored city untouched so it can still be compared below.
        detectNearestCity(false)
    } else {
        Single.just<CityDetectAction>(CityDetectAction.CityNotFound)
    })
        .map {
            if (it is CityDetectAction.CityFound) {
                val citySelectedPreviously = storage.storage().currentCity
                val newCityLocation = it.city
                val currentLocation = it.currentLocation
                // A new city is proposed only if all of these hold: a city was stored, the
                // detected city differs, the user is at least 50 km from the stored center, and
                // the detected id is not the predicted one. Example: stored center 120 km away,
                // detected id 7, predicted id 5 gives CityFound; predicted id 7 gives
                // CityNotFound.
                if (citySelectedPreviously != null
                    && newCityLocation.id != citySelectedPreviously.id
                    && (citySelectedPreviously.center.toLocation().distanceTo(currentLocation) >= MIN_DISTANCE_TO_CENTER)
                    && newCityLocation.id != storage.storage().predictedCityId
                ) {
                    Timber.tag(TAG)
                        .i("CityFound. currentCity - $citySelectedPreviously, predictedCity - $newCityLocation")
                    return@map PredictedCityDetectAction.CityFound(citySelectedPreviously, newCityLocation)
                } else {
                    return@map PredictedCityDetectAction.CityNotFound
                }
            } else {
                return@map PredictedCityDetectAction.CityNotFound
            }
        }

    fun setNeverAskAgainLocationPermission() {
        locationRepository.setNeverAskAgainLocationPermission()
    }

    /**
     * A failure to load countries resolves to ErrorFetchingNearestCity instead of failing the
     * Single.
     */
    private fun findCityForLocation(userLocation: Location, autoSave: Boolean): Single<CityDetectAction> = getAllCities()
        .map { citiesList ->
            findCityInRadius(citiesList, userLocation)
                ?.let {
                    if (autoSave) {
                        saveSelectedCity(it)
                    }
                    CityDetectAction.CityFound(it, userLocation)
                } ?: CityDetectAction.CityNotFound
        }
        .onErrorResumeNext(Single.just(CityDetectAction.ErrorFetchingNearestCity))

    /**
     * Flattens every country's cities into one list; no countries means an empty list and so
     * CityNotFound.
     */
    private fun getAllCities() = repository.getCountries()
        .map {
            it.fold(mutableListOf<City>()) { list, country ->
                list.addAll(country.cities)
                list
            }
        }

    private fun findCityInRadius(
        list: List<City>,
        location: Location
    ): City? {
        // Keeps centers strictly under 50 000 m away and returns the closest, or null if none
        // qualify. Example: centers at 30 km and 45 km pick the 30 km city; a single center at
        // exactly 50 km picks none.
        return list.asSequence()
            .map { it to location.distanceTo(it.center.toLocation()) }
            .filter { (_, distance) -> distance < MIN_DISTANCE_TO_CENTER }
            .minByOrNull { it.second }
            ?.first
    }

    /**
     * An empty list becomes ShowEmptyResult rather than an empty ShowCountries.
     */
    private fun processCountriesResult(it: List<Country>): CountrySearchAction = if (it.isEmpty()) {
        CountrySearchAction.ShowEmptyResult
    } else {
        CountrySearchAction.ShowCountries(it)
    }

    private fun processCitiesResult(it: List<City>): CitySearchAction = if (it.isEmpty()) {
        CitySearchAction.ShowEmptyResult
    } else {
        CitySearchAction.ShowCities(it)
    }

    /**
     * A null message becomes an empty string.
     */
    private fun handleCountrySearchError(it: Throwable): CountrySearchErrorAction.ShowError = CountrySearchErrorAction.ShowError(it.message.orEmpty())

    private fun handleCitySearchError(it: Throwable): CitySearchErrorAction.ShowError = CitySearchErrorAction.ShowError(it.message.orEmpty())

    private companion object {

        private const val TAG = "ChooseUserLocationUseCase"
        // Seconds to wait for the first location fix.
        const val FETCH_LOCATION_TIMEOUT_SEC = 15L
        // Serves both as the search radius and as the distance from the stored center that makes a
        // new city worth proposing.
        const val MIN_DISTANCE_TO_CENTER = 50_000 // meters
    }
}
