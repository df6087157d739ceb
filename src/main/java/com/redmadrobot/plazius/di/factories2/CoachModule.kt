package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.plazius.activevisit.coach.CoachUseCase
import com.redmadrobot.plazius.repository2.SubscriptionApi
import com.redmadrobot.plazius.model.storage.PersistentStorage
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.repository.CoachDataRepository

class CoachModule {

    /**
     * The returned object serves as the SubscriptionApi for coach data. It reads persisted values
     * and checks location permission.
     */
    fun provideCoachRepository(persistentStorage: PersistentStorage, permissionManager: LocationPermissions): SubscriptionApi =
        CoachDataRepository(persistentStorage, permissionManager)

    /**
     * Any SubscriptionApi can be passed in, including one not built by provideCoachRepository.
     */
    fun provideCoachUseCase(coachRepository: SubscriptionApi): CoachUseCase =
        CoachUseCase(coachRepository)
}
