/*
 * Tab list entry holding a Place and a list of ServiceType values.
 */
package ru.evnovel.guestapp.ui.model.organization

import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.ui.model.ServiceType

data class ServicesBlock(
    val serviceTypes: List<ServiceType>,
    val place: Place
) : PlaceTabData()
