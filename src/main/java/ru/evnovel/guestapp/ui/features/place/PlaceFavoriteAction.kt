/*
 * Favorite commands: either the updated ShortPlace or an error text for display.
 */
package ru.evnovel.guestapp.ui.features.place

import ru.evnovel.guestapp.model.place.ShortPlace

sealed class PlaceFavoriteAction : PlaceScreenAction() {
    data class UpdatePlaceFavorite(val place: ShortPlace) : PlaceFavoriteAction()

    data class ShowPlaceFavoriteError(val errorText: String) : PlaceFavoriteAction()
}
