/*
 * Holds a reservation with every field nullable. Unlike NWPlace, it has no SerializedName
 * annotations, so any mapping by name needs keys equal to the property names.
 */
package ru.evnovel.guestapp.model.network

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.reservation.ReservationStatus

data class NWReservation(
    val id: String?,
    val orgId: Long?,
    val cover: String?,
    val name: String?,
    val address: String?,
    val time: EvnovelDateTime?,
    val guests: Int?,
    val status: ReservationStatus?,
    val hasDeposit: Boolean?,
    val phone: String?,
    val reservationURL: String?
)
