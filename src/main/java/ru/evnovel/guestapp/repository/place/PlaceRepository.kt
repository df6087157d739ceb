/*
 * Fetches a full Place by its PlaceId and toggles a ShortPlace's favorite state, the toggle only
 * signalling completion.
 */
package ru.evnovel.guestapp.repository.place

import io.reactivex.Completable
import io.reactivex.Single

import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace

interface PlaceRepository {

    fun getPlace(placeId: PlaceId): Single<Place>

    fun toggleFavorites(place: ShortPlace): Completable
}
