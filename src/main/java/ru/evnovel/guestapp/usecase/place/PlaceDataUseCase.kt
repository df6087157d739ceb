/*
 * Loads one place and the full city list in parallel, then pairs the place with its own city,
 * returning the combined result or the error as a Single of Either.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.city_selection.City
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.place.PlaceRepository

class PlaceDataUseCase(
  private val placeRepository: PlaceRepository,
  private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) {

  /**
   * Picks the first city whose id equals the place's cityId converted to Int, so a cityId of 12
   * matches the city with id 12; a missing cityId or no matching city gives a null city.
   */
  private val placeDataZipper = BiFunction<Place, List<City>, PlaceWithCity> { place, citiesList ->
    PlaceWithCity(place, place.cityId?.let { cityId -> citiesList.find { it.id == cityId.toInt() } })
  }

  /**
   * Single.zip emits only once both sources succeed; the first lambda wraps the combined value as
   * Right and the second wraps a Throwable as Left.
   */
  fun getPlaceData(placeId: PlaceId): Single<Either<Throwable, PlaceWithCity>> =
    Single.zip(
      placeRepository.getPlace(placeId),
      countriesWithCitiesRepository.getAllCities(),
      placeDataZipper
    ).mapResult({ it.right() }, { it.left() })
}
