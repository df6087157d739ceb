/*
 * Toggles a place's favorite flag through the repository and reports the outcome as an Either.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.place.PlaceRepository

class PlaceFavoriteUseCase(
  private val placeRepository: PlaceRepository
) {

  /**
   * The Completable's completion emits the same place instance that was passed in, not a reloaded
   * copy; a failure becomes Left.
   */
  fun toggleFavorite(place: ShortPlace): Single<Either<Throwable, ShortPlace>> =
    placeRepository.toggleFavorites(place)
      .toSingleDefault(place)
      .mapResult({ it.right() }, { it.left() })
}
