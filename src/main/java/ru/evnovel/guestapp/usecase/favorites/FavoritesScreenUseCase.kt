/*
 * Declares the favorites screen operations: a stream of load states, removal returning the
 * resulting state, screen-show logging, a location stream, and target coordinates for a place.
 */
package ru.evnovel.guestapp.usecase.favorites

import android.location.Location
import com.redmadrobot.evnovel.model.app.Coordinates
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.ShortPlace

interface FavoritesScreenUseCase {

    fun loadFavorites(delay: Long = 0L): Observable<FavoritePlacesState>

    fun removeFromFavorites(favoritePlace: ShortPlace): Single<FavoritePlacesState>

    fun logFavoritesScreenShowEvent(favorites: List<ShortPlace>)

    fun locationObservable(): Observable<Location>

    fun getTargetCoordinates(place: ShortPlace): List<Coordinates>
}
