/*
 * Removes one place from favorites and pairs the repository's returned places list with all
 * cities, so callers can rebuild the whole favorites state after a removal.
 */
package ru.evnovel.guestapp.usecase.favorites

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.city_selection.City
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository

class FavoritesToggleUseCase(
    private val favoritesRepository: FavoritePlacesRepository,
    private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) {

    private val favoritesPlaceAndCitiesZipper: BiFunction<List<ShortPlace>, List<City>, Pair<List<ShortPlace>, List<City>>> =
        BiFunction { places, cities -> Pair(places, cities) }

    /**
     * Both Singles are combined with zip; the resulting pair is wrapped as Right, and an error
     * from either source becomes Left.
     */
    fun removeFromFavorites(place: ShortPlace): Single<Either<Throwable, Pair<List<ShortPlace>, List<City>>>> {
        return Single.zip(
            favoritesRepository.removeFromFavorites(place.idAfisha),
            countriesWithCitiesRepository.getAllCities(),
            favoritesPlaceAndCitiesZipper
        ).mapResult(
            { it.right() },
            { it.left() }
        )
    }
}
