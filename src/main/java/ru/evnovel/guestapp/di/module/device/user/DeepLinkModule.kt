/*
 * Assembles DeepLinkUseCase from fourteen collaborators. These are API sources for campaigns,
 * organization details, wallets and settings, plus order elements, push tokens, onboarding state,
 * favorites, location, storage, the user session, resources, analytics and crash reporting. The
 * single provider carries DeepLinkScope, so a component of that scope creates one use case and
 * reuses it. OnboardingStateModule provides an OnboardingUseCase under the same scope.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.checkout2.OrderElementsSource
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase

@Module
class DeepLinkModule {

    /**
     * Dagger looks up each argument by its type alone, so changing a parameter's type changes
     * which binding is requested, while renaming it does not.
     */
    @Provides
    @DeepLinkScope
    fun provideDeepLinkUseCase(
        orderPaymentUseCase: OrderElementsSource,
        refreshPushUseCase: PushTokenManager,
        onboardingUseCase: OnboardingUseCase,
        campaignsRepository: CampaignApi,
        organizationRepository: OrganizationDetailsApi,
        organizationLintRepository: OrganizationWalletApi,
        infoRepository: SettingsApi,
        favoritePlacesRepository: FavoritePlacesRepository,
        locationRepository: LocationRepository,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): DeepLinkUseCase {
        // Named arguments pass every dependency through unchanged, and the constructor's parameter
        // names match this method's one for one.
        return DeepLinkUseCase(
            orderPaymentUseCase = orderPaymentUseCase,
            refreshPushUseCase = refreshPushUseCase,
            onboardingUseCase = onboardingUseCase,
            campaignsRepository = campaignsRepository,
            organizationRepository = organizationRepository,
            organizationLintRepository = organizationLintRepository,
            infoRepository = infoRepository,
            favoritePlacesRepository = favoritePlacesRepository,
            locationRepository = locationRepository,
            persistentStorage = persistentStorage,
            authHolder = authHolder,
            resourceManager = resourceManager,
            analytics = analytics,
            crashReporter = crashReporter,
        )
    }
}
