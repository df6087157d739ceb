/*
 * Builds the personal feed. FeedDataRepository works through the API holder for the current user
 * session and also takes favorite places. PersonalFeedUseCase layers campaigns, organization
 * wallets, the user profile, location, resources, storage, event timing, analytics and crash
 * reporting on top of it. Both providers use FeedListScope, so within one component the use case
 * receives the single FeedRepository created by provideFeedRepository.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.feed.FeedDataRepository
import ru.evnovel.guestapp.di.scope.device.user.FeedListScope
import ru.evnovel.guestapp.repository.FeedRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase

@Module
class FeedListModule {

    /**
     * Declares FeedRepository as its return type, which is the type the use case provider asks
     * for, so the concrete FeedDataRepository stays hidden behind the interface.
     */
    @Provides
    @FeedListScope
    fun provideFeedRepository(
        apiHolder: ApiHolder<Api>,
        favoritePlacesRepository: FavoritePlacesRepository,
        authHolder: UserSession
    ): FeedRepository = FeedDataRepository(
        apiHolder = apiHolder,
        favoritePlacesRepository = favoritePlacesRepository,
        authHolder = authHolder,
    )

    /**
     * Ten dependencies are passed by name in the order of the parameter list; persistentStorage is
     * the only one transformed before it is passed.
     */
    @Provides
    @FeedListScope
    fun provideFeedUseCase(
        feedRepository: FeedRepository,
        campaignsRepository: CampaignApi,
        organizationsListRepository: OrganizationWalletApi,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository,
        resourceManager: ResourceProvider,
        profileRepository: UserApi,
        eventDurationTracker: EventDurationTracker,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): PersonalFeedUseCase = PersonalFeedUseCase(
        feedRepository = feedRepository,
        campaignsRepository = campaignsRepository,
        organizationsListRepository = organizationsListRepository,
        persistentStorage = persistentStorage.storage(),
        locationRepository = locationRepository,
        resourceManager = resourceManager,
        profileRepository = profileRepository,
        eventDurationTracker = eventDurationTracker,
        analytics = analytics,
        crashReporter = crashReporter,
    )
}
