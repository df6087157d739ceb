/*
 * Holds the data for placing a reservation, with date and time combined and an optional comment.
 */
package com.redmadrobot.evnovel.model.app.reservation

import org.joda.time.LocalDateTime

data class ReservationRequest(
    val organizationId: String,
    val userId: String,
    val date: LocalDateTime,
    val guestsCount: Int,
    val comment: String?
)
