/*
 * Wires reservation history in two steps. First a data repository is built from the API, the user
 * session and persistent storage; then a use case takes that repository through its interface.
 * Both functions carry ReservationsHistoryScope.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import ru.evnovel.guestapp.business_logic.reservation.ReservationsHistoryDataRepository
import ru.evnovel.guestapp.di.scope.device.user.ReservationsHistoryScope
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase

class ReservationsHistoryModule {

    /**
     * Arguments are passed by position, so their order must match the
     * ReservationsHistoryDataRepository constructor: api, session, then storage.
     */
    @ReservationsHistoryScope
    fun provideReservationsHistoryRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
        persistentStorage: PersistentStorage
    ): ReservationsHistoryRepository =
        ReservationsHistoryDataRepository(api, authHolder, persistentStorage)

    /**
     * Depends only on the ReservationsHistoryRepository interface, so the data-backed class above
     * can be replaced without changing this function.
     */
    @ReservationsHistoryScope
    fun provideReservationsHistoryUseCase(
        reservationsHistoryRepository: ReservationsHistoryRepository
    ): ReservationsHistoryUseCase =
        ReservationsHistoryUseCase(
            reservationsHistoryRepository = reservationsHistoryRepository
        )

}
