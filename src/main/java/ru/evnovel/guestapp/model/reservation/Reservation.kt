/*
 * Holds one reservation's place details, date and time, guest count, status and deposit flag, and
 * derives from the status whether the reservation counts as active.
 */
package ru.evnovel.guestapp.model.reservation

import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Serializable, so every field type, including EvnovelDateTime and ReservationStatus, must stay
 * serializable.
 */
data class Reservation(
    val id: String,
    val placeId: Long,
    val placeName: String,
    val placeAddress: String,
    val imageUrl: String,
    val reservationDateAndTime: EvnovelDateTime,
    val guestCount: Int,
    val status: ReservationStatus,
    val hasDeposit: Boolean,
    val phone: String,
    val reservationUrl: String?
) : Serializable {
    /**
     * Only CREATED_DYNAMIC and CAME give true; every other status, including closed, did-not-come
     * and both cancellations, gives false.
     */
    val isActive: Boolean
        get() = when (status) {
            ReservationStatus.CREATED_DYNAMIC -> true
            ReservationStatus.CAME -> true
            else -> false
        }
}
