/*
 * Serializable launch arguments for the place screen; compilationId may be null, and
 * defaultOpenCard must also be serializable.
 */
package ru.evnovel.guestapp.ui.features.place

import java.io.Serializable

import ru.evnovel.guestapp.model.place.PlaceId

data class PlaceScreenData(
    val placeId: PlaceId,
    val clickSource: String,
    val compilationId: String?,
    val defaultOpenCard: PlaceActivity.DefaultOpenCard
) : Serializable
