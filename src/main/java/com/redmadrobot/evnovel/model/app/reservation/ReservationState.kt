/*
 * Holds the reservation form's state: organization, user, guest count, date with an optional time,
 * and contact and comment text. It also tracks two processing states, one for the list of times
 * and one for the reservation itself. New states come from copying this class.
 */
package com.redmadrobot.evnovel.model.app.reservation

import com.redmadrobot.evnovel.model.common.ProcessingState

import org.joda.time.LocalDate
import org.joda.time.LocalTime

data class ReservationState(
    val organization: Organization,
    val userId: String,
    val guestCount: Int,
    val date: LocalDate,
    val time: LocalTime?,
    val name: String,
    val phone: String,
    val comment: String,
    val times: ProcessingState<List<LocalTime>>,
    val reservation: ProcessingState<Unit>
) {
    companion object {
        /**
         * The lazy delegate builds this once, so LocalDate.now() is read on first access and stays
         * fixed for the rest of the process.
         */
        val default by lazy {
            ReservationState(
                Organization("", "", ""),
                "",
                2,
                LocalDate.now(),
                null,
                "",
                "",
                "",
                ProcessingState(true),
                ProcessingState()
            )
        }
    }
}
