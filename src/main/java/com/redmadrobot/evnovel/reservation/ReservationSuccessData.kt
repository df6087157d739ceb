/*
 * Collects what the confirmation step shows after a reservation: the organization's name and
 * address plus the formatted date, time and guest count, all read from a ReservationState.
 */
package com.redmadrobot.evnovel.reservation

import com.redmadrobot.evnovel.model.app.reservation.ReservationState
import com.redmadrobot.evnovel.extensions.DateFormatter2

data class ReservationSuccessData(
    val organizationName: String,
    val organizationAddress: String,
    val reservationDate: String,
    val reservationTime: String?,
    val guestsCount: Int
) {
    companion object {
        /**
         * A null state.time gives a null reservationTime.
         */
        fun fromState(state: ReservationState): ReservationSuccessData =
            ReservationSuccessData(
                state.organization.name,
                state.organization.address,
                DateFormatter2.format(state.date),
                state.time?.toString("HH:mm"),
                state.guestCount
            )
    }
}
