/*
 * Builds the coach feature: CoachDataRepository, exposed only through the SubscriptionApi
 * interface, is created from storage and location permissions and then handed to CoachUseCase, so
 * the repository factory runs first.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase
import com.redmadrobot.evnovel.repository2.SubscriptionApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.evnovel.repository.CoachDataRepository

class CoachModule {

    fun provideCoachRepository(persistentStorage: PersistentStorage, permissionManager: LocationPermissions): SubscriptionApi =
        CoachDataRepository(persistentStorage, permissionManager)

    fun provideCoachUseCase(coachRepository: SubscriptionApi): CoachUseCase =
        CoachUseCase(coachRepository)
}
