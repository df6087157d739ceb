/*
 * Describes a times query by organization, user, date and guest count, with no time of day.
 */
package com.redmadrobot.evnovel.model.app.reservation

import org.joda.time.LocalDate

data class ReservationTimesRequest(
    val organizationId: String,
    val userId: String,
    val date: LocalDate,
    val guestsCount: Int
)
