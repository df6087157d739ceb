/*
 * Serves reservation history from the network API and keeps a finished flag in persistent storage.
 * Network calls run inside the base repository's authenticated request wrappers. List responses
 * are converted into Reservation models. The finished flag is read and written synchronously, with
 * no request.
 */
package ru.evnovel.guestapp.business_logic.reservation

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.ReservationItemConverter
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository

class ReservationsHistoryDataRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession,
    private val persistentStorage: PersistentStorage
) : BaseRepository(authHolder), ReservationsHistoryRepository {

    override fun getReservedPlaces(
        limit: Int,
        offset: Int,
        finished: Boolean
    ): Single<List<Reservation>> {
        // Fetches one page selected by limit and offset, then maps the response data to domain
        // reservations through ReservationItemConverter.
        return makeAuthRequestSingle {
            api.provide().getReservations(limit = limit,offset = offset).map {
               ReservationItemConverter.fromNetworkList(it.data)
            }
        }
    }

    override fun cancelReservation(reservationId: String): Completable {
        return makeAuthRequestCompletable {
            api.provide().cancelReservation(reservationId)
        }
    }

    override fun setReservationFinished(finished: Boolean) {
        // The flag is stored locally only, and no API call is made here.
        persistentStorage.storage().isReservationFinished = finished
    }

    override fun isReservationFinished(): Boolean {
        return persistentStorage.storage().isReservationFinished
    }
}
