/*
 * Outcomes of loading a place for the screen: main info with city, an error with title, button
 * text and an optional description, or deletion.
 */
package ru.evnovel.guestapp.usecase.place

import ru.evnovel.guestapp.model.place.PlaceWithCity

sealed class PlaceState : PlaceScreenState() {

    data class PlaceMainInfo(val placeWithCity: PlaceWithCity) : PlaceState()
    data class PlaceError(
        val title: String,
        val buttonText: String,
        val description: String? = null
    ) : PlaceState()

    object PlaceDeleted : PlaceState()
}
