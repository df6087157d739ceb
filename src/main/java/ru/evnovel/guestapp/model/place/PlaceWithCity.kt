/*
 * Pairs a Place with its City, which may be absent.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.evnovel.model.app.city_selection.City

data class PlaceWithCity(
    val place: Place,
    val city: City?,
)
