/*
 * Builds a RatingApi implementation, imported under the alias WaiterRepository, and the checkin
 * CallWaiterUseCase that consumes it.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.repository.CallWaiterUseCase as WaiterRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase

class WaiterModule {
    fun createWaiterRepository(
        api: ApiHolder<Api>,
        storage: PersistentStorage,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.RatingApi {
        // The alias keeps this class apart from the checkin CallWaiterUseCase. The session is
        // passed before the storage, unlike this method's parameter order.
        return WaiterRepository(api, authHolder, storage)
    }

    fun createWaiterUseCase(
        waiterRepository: com.redmadrobot.evnovel.repository2.RatingApi
    ): CallWaiterUseCase {
        return CallWaiterUseCase(waiterRepository)
    }
}
