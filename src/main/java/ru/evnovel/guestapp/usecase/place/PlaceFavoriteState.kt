/*
 * Results of toggling a place's favorite flag on the place screen: the updated place or an error
 * text.
 */
package ru.evnovel.guestapp.usecase.place

import ru.evnovel.guestapp.model.place.ShortPlace

sealed class PlaceFavoriteState : PlaceScreenState() {

  data class UpdatePlaceFavorite(val place: ShortPlace) : PlaceFavoriteState()

  data class PlaceFavoriteError(val errorText: String) : PlaceFavoriteState()
}
