/*
 * Creates the onboarding use case from persistent storage and feature toggles under DeepLinkScope,
 * the same scope DeepLinkModule uses, so a component of that scope hands one shared
 * OnboardingUseCase to every consumer, DeepLinkUseCase included.
 */
package ru.evnovel.guestapp.di.module.device

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.session.FeatureToggles
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase

@Module
class OnboardingStateModule {

    @Provides
    @DeepLinkScope
    fun provideOnboardingUseCase(
            persistentStorage: PersistentStorage,
            appConfigManager: FeatureToggles
    ): OnboardingUseCase = OnboardingUseCase(
        persistentStorage,
        appConfigManager
    )
}
