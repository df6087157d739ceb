/*
 * Place-level commands for the same screen: one delivers the loaded place with its header and
 * info-tab data, and the other two show stubs instead of content.
 */
package ru.evnovel.guestapp.ui.features.place

import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData

sealed class PlaceAction : PlaceScreenAction() {
    data class ShowPlaceMainInfo(
        val placeWithCity: PlaceWithCity,
        val placeHeaderData: PlaceHeaderData,
        val placeInfoTabData: List<PlaceTabData>,
        val place: ShortPlace
    ) : PlaceAction()

    object ShowPlaceDeletedStub : PlaceAction()

    /**
     * description defaults to null, so a stub can leave it out.
     */
    data class ShowPlaceStub(val title: String, val buttonText: String, val description: String? = null) : PlaceAction()
}
