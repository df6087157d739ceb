/*
 * A closed set of reservation history rows: each is either a wrapped reservation or a header
 * flagged active or not.
 */
package ru.evnovel.guestapp.ui.model.profile.reservation

import ru.evnovel.guestapp.model.reservation.Reservation

sealed class ReservationHistoryData {
    data class ReservationHistoryItem(
        val reservation: Reservation
    ) : ReservationHistoryData()

    data class ReservationHistoryHeader(
        val isActive: Boolean
    ) : ReservationHistoryData()
}
