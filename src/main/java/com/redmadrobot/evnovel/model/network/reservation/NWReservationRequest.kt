/*
 * Carries a reservation request for one user at one organization, with an optional comment.
 */
package com.redmadrobot.evnovel.model.network.reservation

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class NWReservationRequest(

    val organizationId: String,
    val userId: String,
    val date: EvnovelDateTime,
    val guestsCount: Int,
    val comment: String?
)
