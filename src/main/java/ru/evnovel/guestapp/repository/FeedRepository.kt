/*
 * Contract for a personal feed fetched for a city id with optional coordinates, plus toggling a
 * place's favorite state asynchronously and checking it synchronously by id.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Completable
import io.reactivex.Single

import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace

interface FeedRepository {

    fun getPersonalFeed(latitude: Double?, longitude: Double?, cityId: Int): Single<PersonalFeed>

    fun toggleFavorites(place: ShortPlace): Completable

    fun isFavorite(placeId: Long): Boolean
}
