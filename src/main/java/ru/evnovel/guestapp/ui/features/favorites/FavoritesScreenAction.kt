/*
 * Sealed set of states the favourites screen can show: loading, empty, an error text, or places
 * given as display rows paired with a city-keyed map, plus a flat list.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace

sealed class FavoritesScreenAction {

    class ShowPlaces(val places: Pair<List<DisplayableItem>, Map<City?, List<ShortPlace>>>, val rawPlaces: List<ShortPlace>) : FavoritesScreenAction()
    object ShowLoading : FavoritesScreenAction()
    object ShowEmpty : FavoritesScreenAction()
    class ShowError(val errorText: String) : FavoritesScreenAction()
}
