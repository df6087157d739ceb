/*
 * Turns a ReservationState into display-ready text for the reservation's finishing step: it
 * formats the date and time and copies the guest count, name, phone and comment unchanged.
 */
package com.redmadrobot.evnovel.reservation

import com.redmadrobot.evnovel.model.app.reservation.ReservationState
import com.redmadrobot.evnovel.extensions.DateFormatter2

data class ReservationFinishData(
    val reservationDate: String,
    val reservationTime: String?,
    val guestsCount: Int,
    val name: String,
    val formattedPhone: String,
    val reservationComment: String
) {
    companion object {
        /**
         * A time that was never selected (null) stays null here instead of becoming text.
         */
        fun fromState(state: ReservationState) = ReservationFinishData(
            DateFormatter2.format(state.date),
            state.time?.toString("HH:mm"),
            state.guestCount,
            state.name,
            state.phone,
            state.comment
        )
    }
}
