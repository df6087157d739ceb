/*
 * Defines the place screen's use cases: a stream of place states, a single favorite toggle for a
 * short place, and a stream of loyalty data per organization.
 */
package ru.evnovel.guestapp.usecase.place

import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace

interface PlaceScreenUseCase {

    fun getPlaceData(placeId: PlaceId, clickSource: String, compilationId: String?): Observable<PlaceScreenState>

    fun toggleFavorite(place: ShortPlace): Single<PlaceFavoriteState>

    fun getLoyaltyData(organizationId: String): Observable<LoyaltyState>
}
