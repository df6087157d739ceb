/*
 * Lists the updates a search screen can receive: show results, zoom the map to coordinates, show
 * an error alongside a result list, clear map pins, or show the toolbar loader.
 */
package ru.evnovel.guestapp.usecase.search

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class SearchAction {
    data class ShowList(
        val data: List<DisplayableItem>,
        val willZoom: Boolean = false) : SearchAction()

    data class ZoomToCoordinates(
        val coordinates: List<Coordinates>) : SearchAction()

    data class ShowError(
        val data: List<DisplayableItem>,
        val errorText: String) : SearchAction()

    object ClearMapPins : SearchAction()

    object ShowToolbarLoader : SearchAction()
}
