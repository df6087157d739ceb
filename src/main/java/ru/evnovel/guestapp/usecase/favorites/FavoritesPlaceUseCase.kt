/*
 * Loads favorite places and the full city list in parallel and returns them as one pair wrapped in
 * an Either. getFavoritesList chooses how to query favorites: by coordinates when the given
 * location differs from the default coordinates, otherwise by the repository's city id.
 */
package ru.evnovel.guestapp.usecase.favorites

import android.location.Location
import arrow.core.Either
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.toLocation
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository

class FavoritesPlaceUseCase(
    private val locationRepository: LocationRepository,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) {
    private val favoritesPlaceAndCitiesZipper = BiFunction<List<ShortPlace>, List<City>, Pair<List<ShortPlace>, List<City>>> { places, cities ->
        places to cities
    }

    /**
     * Single.zip emits only when both sources succeed, and an error from either source ends it.
     * mapResult is given Either.right for the pair and Either.left for the throwable.
     */
    fun getFavoritesPlacesWithCities(currentLocation: Location): Single<Either<Throwable, Pair<List<ShortPlace>, List<City>>>> = Single.zip(
            getFavoritesList(currentLocation),
            countriesWithCitiesRepository.getAllCities(),
            favoritesPlaceAndCitiesZipper)
            .mapResult({Either.right(it)}, { Either.left(it) })



    private fun getFavoritesList(location: Location): Single<List<ShortPlace>> {
        val defaultLocation = locationRepository.getDefaultCoordinates().toLocation()
        // The doubles are compared exactly. A location matching the defaults in both values
        // queries by city id, while a difference in either latitude or longitude queries by
        // coordinates.
        return if (location.latitude != defaultLocation.latitude || location.longitude != defaultLocation.longitude){
            favoritePlacesRepository.getFavorites(location.latitude, location.longitude)
        } else {
            favoritePlacesRepository.getFavorites(cityId = locationRepository.getCityId())
        }
    }
}
