/*
 * Outcomes for a places list: the items to show, or stub items plus an error text.
 */
package ru.evnovel.guestapp.usecase.place.map

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class PlacesAction {
    data class ShowPlaces(val places: List<DisplayableItem>) : PlacesAction()

    data class ShowError(val data: List<DisplayableItem>, val errorText: String) : PlacesAction()
}
