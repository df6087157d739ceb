/*
 * Builds the campaigns list feature. CampaignsListDataRepository uses the API holder together with
 * the current user session, and CampaignsListUseCase combines it with persistent storage, location
 * and analytics. Both are scoped to CampaignsListScope, so one component holds a single repository
 * that its use case reuses.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.campaign.CampaignsListDataRepository
import ru.evnovel.guestapp.di.scope.device.user.CampaignsListScope
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase

@Module
class CampaignsListModule {

    @Provides
    @CampaignsListScope
    fun provideCampaignsListUseCase(
        repository: CampaignsListRepository,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository,
        analytics: AnalyticsTracker,
    ): CampaignsListUseCase {
        return CampaignsListUseCase(
            repository,
            persistentStorage,
            locationRepository,
            analytics,
        )
    }

    /**
     * Dagger matches this provider by its CampaignsListRepository return type, so it satisfies the
     * repository argument of the use case above whatever the method is called.
     */
    @Provides
    @CampaignsListScope
    fun provideCompaignsListRepository(
            api: ApiHolder<Api>,
            authHolder: UserSession
    ): CampaignsListRepository = CampaignsListDataRepository(
        api = api,
        authHolder = authHolder
    )
}
