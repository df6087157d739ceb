/*
 * Loads the places for a network, campaign, coupon, abonement or gift id, orders them by rating
 * and turns them into PlacesAction results. Each load subscribes to the location stream, which
 * starts tracking, and takes the first fix. It falls back to the default coordinates on error or
 * after 15 seconds, then hands the coordinates to a repository call. An empty list becomes one
 * empty-state item, and a failed call becomes ShowError. The location field starts at the default
 * coordinates, is updated only by locationObservable and is read by getTargetCoordinates;
 * onDestroy stops tracking.
 */
package ru.evnovel.guestapp.usecase.place.map

import android.location.Location

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.nullIfEmpty
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.extensions.wrap
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.plazius.push.ResourceProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import timber.log.Timber

import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository
import ru.evnovel.guestapp.utils.getErrorMessage

class PlacesUseCase(
        private val locationRepository: LocationRepository,
        private val repository: NetworkCampaignPlacesRepository,
        private val favoritePlacesRepository: FavoritePlacesRepository,
        private val resourceManager: ResourceProvider,
        private val crashReporter: CrashReporter
) : BaseViewModel(), LocationToggler {

    // координаты по умолчанию, пока не получено местоположение
    private var location: Location = locationRepository.getDefaultCoordinates().toLocation()

    private companion object {
        private const val TAG = "PlacesUseCase"
        // Seconds to wait for the first location fix before using the default coordinates.
        const val FETCH_LOCATION_TIMEOUT_SEC: Long = 15
        // Upper bound on place.getDistanceTo(location) for the user's position to be included in
        // the map target.
        const val MAX_DISTANCE_TO_ZOOM_WITH_LOCATION = 2000
    }

    override fun onDestroy() {
        locationRepository.stopTracking(this)
        dispose()
    }

    fun getLocationState(): LocationState = locationRepository.getLocationState()

    /**
     * Tracking starts only when someone subscribes, and each fix is stored in location so that
     * getTargetCoordinates sees the latest one.
     */
    fun locationObservable(): Observable<Location> = locationRepository.locationObservable()
            .doOnSubscribe { locationRepository.startTracking(this) }
            .doOnNext { location = it }

    /**
     * These five loaders differ only in which repository method receives the resolved coordinates.
     */
    fun getNetworkPlaces(id: String): Single<PlacesAction> =
            fetchLocationAndDoAction { repository.getNetworkPlaces(id, it) }

    fun getCampaignPlaces(id: String): Single<PlacesAction> =
            fetchLocationAndDoAction { repository.getCampaignPlaces(id, it) }

    fun getCouponPlaces(id: String): Single<PlacesAction> =
            fetchLocationAndDoAction { repository.getCouponPlaces(id, it) }

    fun getAbonementPlaces(id: String): Single<PlacesAction> =
            fetchLocationAndDoAction { repository.getAbonementPlaces(id, it) }

    fun getGiftPlaces(id: Long): Single<PlacesAction> =
            fetchLocationAndDoAction { repository.getGiftPlaces(id, it) }

    fun isFavorite(placeId: Long) = favoritePlacesRepository.isFavorite(placeId)

    /**
     * Gives the points a map should fit. The user's location comes first, but only when location
     * is != a freshly built default Location and the place is closer than 2000. The place's
     * coordinates follow. For example, a place 500 from a real fix gives two points, and one 3000
     * away gives only the place.
     */
    fun getTargetCoordinates(place: ShortPlace): List<Coordinates> =
            with(locationRepository.getDefaultCoordinates().toLocation()) {
                listOfNotNull(
                        if (location != this && place.getDistanceTo(location) < MAX_DISTANCE_TO_ZOOM_WITH_LOCATION) location.toCoordinates() else null,
                        place.coordinates
                )
            }

    /**
     * The action runs on the io scheduler because of observeOn. Any location error, including the
     * timeout, is replaced by the default Location, so the places request is still made. That
     * fallback is built when the chain is assembled, not when the error occurs. Results are sorted
     * with the highest rating first, and request errors become ShowError instead of failing the
     * Single.
     */
    private fun fetchLocationAndDoAction(action: (Coordinates) -> Single<List<ShortPlace>>): Single<PlacesAction> =
            locationRepository.locationObservable()
                    .doOnSubscribe { locationRepository.startTracking(this) }
                    .observeOn(Schedulers.io())
                    .firstOrError()
                    .timeout(FETCH_LOCATION_TIMEOUT_SEC, TimeUnit.SECONDS, Single.error(TimeoutException()))
                    .onErrorReturnItem(locationRepository.getDefaultCoordinates().toLocation()).flatMap { location ->
                        action(Coordinates(location.latitude, location.longitude))
                                .map { it.sortedByDescending(ShortPlace::rating) }
                                .flatMap { handlePlacesResult(it) }
                                .onErrorReturn { handleError(it) }
                    }

    /**
     * When nullIfEmpty yields null, the view gets one wrapped EmptyItem built from the empty-list
     * and close strings.
     */
    private fun handlePlacesResult(result: List<ShortPlace>): Single<PlacesAction> =
            PlacesAction.ShowPlaces(result.nullIfEmpty()
                    ?: wrap(EmptyItem(resourceManager.getString(AppResources.StringRes.places_list_error_empty),
                            resourceManager.getString(AppResources.StringRes.places_list_error_close)))).toSingle()

    /**
     * Logs the throwable at debug level, then getErrorMessage turns it into user text. That same
     * text fills both the stub item and errorText.
     */
    private fun handleError(e: Throwable): PlacesAction {
        Timber.tag(TAG).d(e)
        val errorMessage = e.getErrorMessage(resourceManager, crashReporter, TAG)
        return PlacesAction.ShowError(
                data = wrap(StubItem(errorMessage, false)),
                errorText = errorMessage
        )
    }
}
