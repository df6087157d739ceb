/*
 * Holds the StartData passed to its constructor and exposes that data's external action. It also
 * builds a SignAgreementsUseCase from the onboarding use case and the settings API. Both functions
 * carry SignAgreementsScope.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.repository2.SettingsApi
import ru.evnovel.guestapp.di.scope.device.user.SignAgreementsScope
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase

class SignAgreementsModule(
    private val startData: StartData,
) {

    /**
     * The return type is nullable because startData.externalAction is passed through unchanged;
     * the result is null whenever the start data holds none.
     */
    @SignAgreementsScope
    fun provideExternalAction(): ExternalAction? {
        return startData.externalAction
    }

    /**
     * SettingsApi is handed to the use case under the name infoRepository.
     */
    @SignAgreementsScope
    fun provideSignAgreementUseCase(
        onboardingUseCase: OnboardingUseCase,
        infoRepository: SettingsApi,
    ): SignAgreementsUseCase {
        return SignAgreementsUseCase(
            onboardingUseCase = onboardingUseCase,
            infoRepository = infoRepository,
        )
    }
}
