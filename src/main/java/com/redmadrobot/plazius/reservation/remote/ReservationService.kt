/*
 * Implements ReservationApi on top of Api. getReservationTimes forwards the request's
 * organization, user, date and guest count and turns the returned time strings into LocalTime
 * values. createReservation maps a ReservationRequest onto NWReservationRequest and returns the
 * Api's Completable unchanged.
 */
package com.redmadrobot.plazius.reservation.remote

import com.redmadrobot.evnovel.model.app.reservation.ReservationRequest
import com.redmadrobot.evnovel.model.app.reservation.ReservationTimesRequest
import com.redmadrobot.evnovel.model.network.reservation.NWReservationRequest
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.repository2.ReservationApi
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class ReservationService(
        private val api: Api
) : ReservationApi {

    /**
     * Parses 24-hour hours and minutes, so "19:30" becomes LocalTime 19:30. Joda formatters are
     * immutable, so this one instance is shared by every call.
     */
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm")

    override fun getReservationTimes(request: ReservationTimesRequest): Single<List<LocalTime>> {
        return api.getReservationTimes(
                request.organizationId,
                request.userId,
                request.date,
                request.guestsCount
        ).map {
            // A null data or times list yields an empty list. A time string not matching HH:mm
            // makes parseLocalTime throw inside map, which fails the Single.
            it.data?.times.orEmpty()
                    .map { timeFormatter.parseLocalTime(it) }
        }
    }

    override fun createReservation(request: ReservationRequest): Completable {
        // The date goes through toDateTime and is wrapped in EvnovelDateTime for the network
        // model; the other fields copy across as they are.
        val reservationApiRequest = NWReservationRequest(
                organizationId = request.organizationId,
                userId = request.userId,
                date = EvnovelDateTime(request.date.toDateTime()),
                guestsCount = request.guestsCount,
                comment = request.comment
        )
        return api.reserve(reservationApiRequest)
    }
}
