/*
 * Contract for reservation history: a city's reservations capped by a limit and chosen by the
 * isArchived flag, cancelling by string id, and a synchronous finished flag with its setter.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Completable
import io.reactivex.Single

import ru.evnovel.guestapp.model.reservation.Reservation

interface ReservationsHistoryRepository {

    fun getReservedPlaces(
        cityId: Int,
        limit: Int,
        isArchived: Boolean,
    ): Single<List<Reservation>>

    fun cancelReservation(reservationId: String): Completable

    fun setReservationFinished(isFinished: Boolean)

    fun isReservationFinished(): Boolean
}
