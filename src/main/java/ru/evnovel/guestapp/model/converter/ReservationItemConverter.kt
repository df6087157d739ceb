/*
 * Builds a Reservation from its network record, reading each field through getOrDie with a label
 * and converting numeric values with toLong and toInt.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.network.NWReservation
import ru.evnovel.guestapp.model.reservation.Reservation

object ReservationItemConverter {
    /**
     * Only reservationURL is copied as it is, without getOrDie. The organisation id becomes the
     * place id as a Long, and guests becomes an Int.
     */
    fun fromNetwork(source: NWReservation): Reservation {
        return Reservation(
            id = source.id.getOrDie("id"),
            placeId = source.orgId.getOrDie("orgId").toLong(),
            placeName = source.name.getOrDie("name"),
            placeAddress = source.address.getOrDie("address"),
            imageUrl = source.cover.getOrDie("cover"),
            reservationDateAndTime = source.time.getOrDie("time"),
            guestCount = source.guests.getOrDie("guests").toInt(),
            status = source.status.getOrDie("status"),
            hasDeposit = source.hasDeposit.getOrDie("hesDeposit"),
            phone = source.phone.getOrDie("phone"),
            reservationUrl = source.reservationURL
        )
    }

    /**
     * Converts each record through fromNetwork and keeps the list order.
     */
    fun fromNetworkList(list: List<NWReservation>): List<Reservation> = list.map(::fromNetwork)
}
