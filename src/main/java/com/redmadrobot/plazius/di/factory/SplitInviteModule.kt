/*
 * Creates an OrganizationApi backed by OrganizationUseCase, and a SplitInviteUseCase that uses it
 * along with resource and crash-reporting dependencies.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.repository.OrganizationUseCase
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.splitorder.SplitInviteUseCase

class SplitInviteModule {
    fun createSplitInviteRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.OrganizationApi {
        // Only the API holder and the session are passed here, and unlike several other
        // repositories in these modules, no PersistentStorage is needed.
        return OrganizationUseCase(api, authHolder)
    }

    fun createSplitInviteUseCase(
        splitInviteRepository: com.redmadrobot.evnovel.repository2.OrganizationApi,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter
    ): SplitInviteUseCase {
        // Accepts any OrganizationApi, such as the result of createSplitInviteRepository.
        return SplitInviteUseCase(splitInviteRepository, resourceManager, crashReporter)
    }
}
