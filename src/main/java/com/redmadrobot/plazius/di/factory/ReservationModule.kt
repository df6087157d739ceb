/*
 * Builds the reservation service from the network API, and a ReservationPresenter that combines it
 * with profile, storage, resource and analytics dependencies.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter
import com.redmadrobot.plazius.reservation.remote.ReservationService

class ReservationModule {

    fun createReservationRepository(
        api: ApiHolder<Api>
    ): com.redmadrobot.evnovel.repository2.ReservationApi {
        // Unlike the other repository factories here, this calls provide() once and passes its
        // result, so the service keeps what the holder returned at creation time instead of the
        // holder itself.
        return ReservationService(api.provide())
    }

    fun createReservationUseCase(
        resourceManager: ResourceProvider,
        reservationRepository: com.redmadrobot.evnovel.repository2.ReservationApi,
        profileRepository: com.redmadrobot.evnovel.repository2.UserApi,
        storage: PersistentStorage,
        analytics: AnalyticsTracker
    ): com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter {
        // The arguments are positional in the constructor's order, with resources first and
        // analytics last, matching this method's parameters.
        return ReservationPresenter(
            resourceManager,
            reservationRepository,
            profileRepository,
            storage,
            analytics
        )
    }
}
