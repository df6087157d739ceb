/*
 * Contract for favorite places: reading and loading them with optional coordinates and city id,
 * all defaulting to null, adding a place, removing one by id, and a synchronous check by id.
 */
package ru.evnovel.guestapp.repository.favorites

import io.reactivex.Completable
import io.reactivex.Single

import ru.evnovel.guestapp.model.place.ShortPlace

interface FavoritePlacesRepository {

    fun getFavorites(
        latitude: Double? = null,
        longitude: Double? = null,
        cityId: Int? = null,
    ): Single<List<ShortPlace>>

    fun addToFavorites(place: ShortPlace): Completable

    /**
     * Unlike addToFavorites, removal emits a list of places instead of only completing.
     */
    fun removeFromFavorites(placeId: Long): Single<List<ShortPlace>>

    fun loadFavorites(
        latitude: Double? = null,
        longitude: Double? = null,
        cityId: Int? = null,
    ): Completable

    fun isFavorite(placeId: Long): Boolean
}
