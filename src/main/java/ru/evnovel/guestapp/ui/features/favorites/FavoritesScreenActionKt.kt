@file:JvmName("FavoritesScreenActionKt")

package ru.evnovel.guestapp.ui.features.favorites

import com.redmadrobot.plazius.push.ResourceProvider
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
