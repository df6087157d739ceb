/*
 * Turns favorite places into screen states and keeps the user's last known location for distance
 * ordering. locationObservable starts tracking on subscription and writes each fix into the shared
 * location field, which loading, city ordering, group sorting and getTargetCoordinates read.
 * Loading and removal both feed a places-with-cities pair through the same state and error
 * mappers, so a removal yields a full new state. onDestroy stops the tracking that
 * locationObservable started.
 */
package ru.evnovel.guestapp.usecase.favorites

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.mapEither
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.plazius.push.ResourceProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import timber.log.Timber
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.utils.getErrorMessage

class FavoritesScreenUseCaseImpl internal constructor(
    private val favoritesPlaceUseCase: FavoritesPlaceUseCase,
    private val favoriteToggleUseCase: FavoritesToggleUseCase,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : BaseViewModel(), LocationToggler, FavoritesScreenUseCase {

    /**
     * Holds the default coordinates until the first fix arrives; volatile because the location
     * stream writes it while the comparator and other methods read it.
     */
    @Volatile
    private var location = locationRepository.getDefaultCoordinates().toLocation()

    /**
     * Logs the failure, then wraps getErrorMessage's text in an Error state.
     */
    private val errorMapper: (Throwable) -> FavoritePlacesState.Error = { throwable ->
        Timber.tag(TAG).e(throwable)
        val message = getErrorMessage(
            throwable = throwable,
            resourceManager = resourceManager,
            tag = TAG,
            crashReporter = crashReporter
        )
        FavoritePlacesState.Error(message)
    }

    /**
     * An empty places list gives Empty even when cities came back; otherwise the places are
     * grouped by city and the flat list is kept too.
     */
    private val placeFavoritesStateMapper: (Pair<List<ShortPlace>, List<City>>) -> FavoritePlacesState = { placesWithCities ->
        val favoritePlaces = placesWithCities.first
        val citiesOfFavoritePlaces = placesWithCities.second
        if (favoritePlaces.isEmpty()) {
            FavoritePlacesState.Empty
        } else {
            FavoritePlacesState.Places(
                groupedPlacesByCities(favoritePlaces, citiesOfFavoritePlaces),
                favoritePlaces
            )
        }
    }

    /**
     * Orders cities by distance from the current location to their center; a null city or missing
     * center counts as Float.MAX_VALUE and sorts last. Example: centers 1200 and 3500 away give
     * -2300, so the first city comes first.
     */
    private val citiesSorter = Comparator<City?> { c1, c2 ->
        val location1 = c1?.center?.toLocation()?.distanceTo(location) ?: Float.MAX_VALUE
        val location2 = c2?.center?.toLocation()?.distanceTo(location) ?: Float.MAX_VALUE
        (location1 - location2).toInt()
    }

    override fun locationObservable(): Observable<Location> {
        return locationRepository.locationObservable()
            .doOnSubscribe { locationRepository.startTracking(this) }
            .doOnNext { location = it }
    }

    /**
     * Emits Loading at once, then waits loadTimeout milliseconds before subscribing and emits one
     * Places, Empty or Error state. The location is read when this method is called, not when the
     * delayed load starts.
     */
    override fun loadFavorites(
        loadTimeout: Long
    ): Observable<FavoritePlacesState> {
        return favoritesPlaceUseCase.getFavoritesPlacesWithCities(location)
            .delaySubscription(loadTimeout, TimeUnit.MILLISECONDS)
            .mapEither(
                placeFavoritesStateMapper,
                errorMapper
            )
            .toObservable()
            .startWith(FavoritePlacesState.Loading)
    }

    /**
     * Runs the removal on the computation scheduler and maps the remaining places and cities to a
     * new full state.
     */
    override fun removeFromFavorites(place: ShortPlace): Single<FavoritePlacesState> {
        return favoriteToggleUseCase
            .removeFromFavorites(place)
            .subscribeOn(Schedulers.computation())
            .mapEither(placeFavoritesStateMapper, errorMapper)
    }

    /**
     * Puts the current location before the place only when it differs from the default coordinates
     * and the place is closer than MAX_DISTANCE_TO_ZOOM_WITH_LOCATION. Example: a getDistanceTo of
     * 1500 gives two entries, 2500 gives only the place.
     */
    override fun getTargetCoordinates(place: ShortPlace): List<Coordinates> {
        val placeCoordinates = place.coordinates
        val currentLocationCoordinates = location.takeIf {
            it.toCoordinates() != locationRepository.getDefaultCoordinates() &&
                    place.getDistanceTo(it) < MAX_DISTANCE_TO_ZOOM_WITH_LOCATION
        }?.toCoordinates()

        return listOfNotNull(currentLocationCoordinates, placeCoordinates)
    }

    override fun logFavoritesScreenShowEvent(favouriteList: List<ShortPlace>) {
        this.analytics.trackEvent(
            Events.onFavoritesScreenShow(
                favouriteList.map { it.idAfisha },
                favouriteList.size
            )
        )
    }

    /**
     * Keys each place by the first city whose id as Long equals its cityId; a null cityId or no
     * match goes under the null key. The TreeMap orders groups by citiesSorter, and each group is
     * sorted nearest-first.
     */
    private fun groupedPlacesByCities(
        favourites: List<ShortPlace>,
        cities: List<City>
    ): Map<City?, List<ShortPlace>> {
        return favourites
            .groupByTo(
                TreeMap<City?, MutableList<ShortPlace>>(citiesSorter),
                keySelector = { place -> cities.firstOrNull { city -> city.id.toLong() == place.cityId } },
                valueTransform = { place -> place }
            )
            .mapValues { entry ->
                entry.value.sortedBy { place ->
                    place.coordinates.toLocation().distanceTo(location)
                }
            }
    }

    override fun onDestroy() {
        dispose()
        locationRepository.stopTracking(this)
    }

    companion object {
        const val TAG = "FavoritesScreenUseCaseImpl"
        const val MAX_DISTANCE_TO_ZOOM_WITH_LOCATION = 2000
    }

}
