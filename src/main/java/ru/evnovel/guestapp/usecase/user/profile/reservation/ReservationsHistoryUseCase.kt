/*
 * Exposes a paged reservation history through a paginator whose fetcher asks the repository for
 * one page at a time by limit and offset. It also passes through cancellation and a finished flag
 * stored in the repository. Loading starts when the object is built, so the first states exist
 * before any screen subscribes. Subscribers receive the states through applyIoToMain.
 */
package ru.evnovel.guestapp.usecase.user.profile.reservation

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.Paginator
import io.reactivex.Completable
import io.reactivex.Observable
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository

class ReservationsHistoryUseCase(
        private val reservationsHistoryRepository: ReservationsHistoryRepository
) : BaseViewModel() {

    private val paginator: Paginator<Reservation, Unit> = Paginator.create {
        // The Unit argument is ignored, and limit is passed before offset to match the
        // repository's parameter order; isReload is forwarded untouched.
        setApiFetcher { _, offset, limit, isReload ->
            reservationsHistoryRepository.getReservedPlaces(
                    limit,
                    offset,
                    isReload
            )
        }
    }

    init {
        // Starts the first page load at construction, without waiting for a subscriber.
        paginator.reload()
    }

    fun subscribeToHistoryObservable(): Observable<PaginationState<Reservation, Unit>> =
            paginator.getStates().applyIoToMain()

    fun loadPrev() {
        paginator.requestPrevious()
    }

    fun loadNext() {
        paginator.requestNext()
    }

    fun reload(){
        paginator.reload()
    }

    /**
     * Disposes the paginator that the load methods above all rely on.
     */
    fun clear() = paginator.dispose()

    fun cancelReservation(reservationId: String): Completable =
            reservationsHistoryRepository.cancelReservation(reservationId)

    fun isReservationFinshed(): Boolean =
            reservationsHistoryRepository.isReservationFinished()

    fun setReservationFinished(isFinished: Boolean) =
            reservationsHistoryRepository.setReservationFinished(isFinished)

}
