/*
 * Builds the active-visit chain: a VisitApi made from the API holder, storage and session is
 * combined with an OrganizationDetailsApi, resources and crash reporting into ActiveVisitsUseCase.
 * The visit factory runs first, and its VisitApi is also the type taken by OrderModule's waiting
 * and status use cases.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.VisitApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.repository.VisitUseCase
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider

class VisitModule {

    /**
     * Returns a VisitUseCase instance typed only as VisitApi.
     */
    fun provideVisitRepository(api: ApiHolder<Api>, storage: PersistentStorage, authHolder: UserSession): VisitApi =
        VisitUseCase(
            api,
            storage,
            authHolder
        )

    fun provideVisitUseCase(
        organizationRepository: OrganizationDetailsApi,
        visitRepository: VisitApi,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter
    ): ActiveVisitsUseCase =
        ActiveVisitsUseCase(
            organizationRepository,
            visitRepository,
            resourceManager,
            crashReporter
        )
}
