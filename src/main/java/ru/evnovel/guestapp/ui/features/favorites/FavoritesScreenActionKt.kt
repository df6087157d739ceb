@file:JvmName("FavoritesScreenActionKt")

package ru.evnovel.guestapp.ui.features.favorites

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem
import ru.evnovel.guestapp.usecase.favorites.FavoritePlacesState

/**
 * Maps use-case state one to one onto a screen action; showDistance only affects how the list rows
 * are built.
 */
fun FavoritePlacesState.toFavoritesScreenAction(resourceManager: ResourceProvider, showDistance: Boolean): FavoritesScreenAction {
    return when (this) {
        is FavoritePlacesState.Places -> {
            // The row list and the city map built from the same places go together as one Pair, so
            // both always describe the same data.
            FavoritesScreenAction.ShowPlaces(toDisplayableItems(places, resourceManager, showDistance) to places, rawPlaces)
        }
        is FavoritePlacesState.Empty -> FavoritesScreenAction.ShowEmpty
        is FavoritePlacesState.Loading -> FavoritesScreenAction.ShowLoading
        is FavoritePlacesState.Error -> FavoritesScreenAction.ShowError(errorText)
    }
}

/**
 * Rows of the favourites list. The vertical list puts each city's places under a row with the
 * city name (places of no known city come last, without one); the horizontal carousel shows the
 * places alone.
 */
@Suppress("UNUSED_PARAMETER")
fun toDisplayableItems(
    places: Map<City?, List<ShortPlace>>,
    resourceManager: ResourceProvider,
    isVerticalState: Boolean
): List<DisplayableItem> =
    if (isVerticalState) {
        places.flatMap { (city, cityPlaces) -> listOfNotNull<DisplayableItem>(city?.let { PlacesTitleItem(it.name) }) + cityPlaces }
    } else {
        places.values.flatten()
    }
