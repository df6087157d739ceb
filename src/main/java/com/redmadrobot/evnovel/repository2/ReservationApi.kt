/*
 * Reservation booking. It fetches a list of Joda LocalTime values for a ReservationTimesRequest,
 * and creates a reservation from a ReservationRequest as a Completable.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.reservation.ReservationRequest
import com.redmadrobot.evnovel.model.app.reservation.ReservationTimesRequest
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalTime

interface ReservationApi {

    fun getReservationTimes(reservationTimesRequest: ReservationTimesRequest): Single<List<LocalTime>>

    fun createReservation(reservationRequest: ReservationRequest): Completable
}
