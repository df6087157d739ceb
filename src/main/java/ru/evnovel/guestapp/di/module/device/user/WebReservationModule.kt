/*
 * Creates a WebReservationUseCase, marked WebReservationScope, whose only dependency is the user
 * API.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.repository2.UserApi
import ru.evnovel.guestapp.di.scope.device.user.WebReservationScope
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase

class WebReservationModule {
    /**
     * UserApi is handed to the use case under the name profileRepository.
     */
    @WebReservationScope
    fun provideWebReservationUseCase(
        repository: UserApi,
    ): WebReservationUseCase = WebReservationUseCase(
        profileRepository = repository
    )
}
