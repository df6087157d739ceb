/*
 * Groups the settings and onboarding calls used at the agreement step. The information URL list is
 * passed straight through from SettingsApi, and the onboarding check is delegated to
 * OnboardingUseCase. Signing the agreements calls disableNotifications, which returns a
 * Completable whose errors are logged and then dropped.
 */
package ru.evnovel.guestapp.usecase.start

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.evnovel.repository2.SettingsApi
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase

class SignAgreementsUseCase(private val onboardingUseCase: OnboardingUseCase, private val infoRepository: SettingsApi) : BaseViewModel() {
    fun loadUrls(): Single<List<InformationUrl>> {
        return infoRepository.getInformationUrls()
    }

    /**
     * Errors from disableNotifications are logged under TAG and then turned into normal
     * completion, so subscribers always see success.
     */
    fun signAgreements(): Completable {
        return infoRepository.disableNotifications()
            .doOnError { e: Throwable -> Timber.tag(TAG).e(e) }
            .onErrorComplete()
            .applyIoToMain()
    }

    fun isNeedToShowOnboarding(): Boolean {
        return onboardingUseCase.isNeedToShowOnboarding()
    }

    companion object {
        private const val TAG = "SignAgreementsUseCase"
    }
}
