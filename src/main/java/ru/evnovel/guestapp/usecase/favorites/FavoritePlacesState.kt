/*
 * Lists the states a favorites screen can show: loading, empty, an error text, or places grouped
 * by a nullable city key alongside the ungrouped list.
 */
package ru.evnovel.guestapp.usecase.favorites

import com.redmadrobot.evnovel.model.app.city_selection.City
import ru.evnovel.guestapp.model.place.ShortPlace

sealed class FavoritePlacesState {
    object Loading : FavoritePlacesState()

    class Places(
        val places: Map<City?, List<ShortPlace>>,
        val rawPlaces: List<ShortPlace>): FavoritePlacesState()

    object Empty : FavoritePlacesState()

    class Error(val errorText: String) : FavoritePlacesState()
}
