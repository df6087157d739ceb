/*
 * Decides whether onboarding should be shown. It is shown only when the feature toggle enables it
 * and persistent storage has no record of it being passed; setOnboardingPassed records that it has
 * been passed.
 */
package ru.evnovel.guestapp.usecase.onboarding

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.session.FeatureToggles

class OnboardingUseCase(
    private val persistentStorage: PersistentStorage,
    private val appConfigManager: FeatureToggles
) : BaseViewModel() {

    companion object {
        private const val TAG = "OnboardingUseCase"
    }

    fun setOnboardingPassed() {
        persistentStorage.storage().setOnboardingPassed()
    }

    fun isNeedToShowOnboarding(): Boolean =
        appConfigManager.isOnboardingEnabled() && !persistentStorage.storage().isOnboardingPassed()
}
