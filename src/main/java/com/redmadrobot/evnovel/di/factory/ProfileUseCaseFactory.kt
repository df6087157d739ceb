/*
 * Assembles the profile area. Three repository builders wrap ApiHolder<Api> and UserSession,
 * adding PersistentStorage, ResourceProvider or an upload API holder where needed, and return
 * UserApi, PaymentMethodApi or PromocodeCampaignsRepository. The other methods take those
 * interfaces to build the profile presenter, profile details, feedback, card binding and payment
 * methods objects. UserApi feeds three of them and PaymentMethodApi three, so a single instance of
 * each can be shared among them. The class has no fields, and every call constructs a new object.
 */
package com.redmadrobot.evnovel.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.repository2.PaymentMethodApi
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.UploadApi
import com.redmadrobot.evnovel.network.UploadApiHolder
import com.redmadrobot.evnovel.repository.PaymentCardRepository
import com.redmadrobot.evnovel.repository.UserProfileRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.cardbind.BindCardUseCase
import com.redmadrobot.evnovel.usecase.feedback.SendFeedbackUseCase
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import com.redmadrobot.plazius.profile.presenter.ProfileUseCase
import ru.evnovel.guestapp.business_logic.promocode.PromocodeCampaignsDataRepository
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

class ProfileUseCaseFactory {

    /**
     * This is the only repository here that gets UploadApiHolder<UploadApi> as well as the regular
     * ApiHolder.
     */
    fun createProfileRepository(
        api: ApiHolder<Api>,
        uploadApi: UploadApiHolder<UploadApi>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
        resourceManager: ResourceProvider
    ): UserApi =
        UserProfileRepository(
            apiHolder = api,
            uploadApiHolder = uploadApi,
            storage = persistentStorage,
            authHolder = authHolder,
            resourceManager = resourceManager
        )


    /**
     * Builds PaymentCardRepository, and the named arguments let their order differ from the
     * constructor's without changing meaning.
     */
    fun createPaymentSourceRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
        resourceManager: ResourceProvider
    ): PaymentMethodApi =
        PaymentCardRepository(
            apiHolder = api,
            storage = persistentStorage,
            resourceManager = resourceManager,
            authHolder = authHolder
        )

    /**
     * Returns the PromocodeCampaignsDataRepository implementation typed as
     * PromocodeCampaignsRepository; it needs neither storage nor resources.
     */
    fun createPromocodeCampaignsRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): PromocodeCampaignsRepository =
        PromocodeCampaignsDataRepository(
            api = api,
            authHolder = authHolder
        )

    /**
     * Builds a ProfilePresenter, which is also the declared return type, from the profile and
     * payment method repositories, the promocode repository, resources and analytics, passed by
     * position in the constructor's order.
     */
    fun createProfileUseCase(
        profileRepository: UserApi,
        resourceManager: ResourceProvider,
        paymentSourceRepository: PaymentMethodApi,
        promocodeCampaignsRepository: PromocodeCampaignsRepository,
        analytics: AnalyticsTracker
    ): ProfilePresenter =
        ProfilePresenter(
            profileRepository, resourceManager, paymentSourceRepository, promocodeCampaignsRepository, analytics
        )

    fun createProfileDetailsUseCase(profileRepository: UserApi) = ProfileUseCase(profileRepository)

    /**
     * Builds SendFeedbackUseCase over the profile repository and analytics.
     */
    fun createProfileAnalyticsUseCase(profileRepository: UserApi, analytics: AnalyticsTracker) =
        SendFeedbackUseCase(profileRepository, analytics)

    /**
     * Card binding is the only use case here that also receives EventDurationTracker and
     * CrashReporter.
     */
    fun createPaymentSourceUseCase(
        paymentSourceRepository: PaymentMethodApi,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        eventDurationTracker: EventDurationTracker,
        crashReporter: CrashReporter
    ) =
        BindCardUseCase(
            paymentSourceRepository,
            resourceManager,
            analytics,
            eventDurationTracker,
            crashReporter
        )

    /**
     * PaymentMethodsUseCase wraps just the payment method repository, the same interface that card
     * binding uses.
     */
    fun createPaymentSourceDetailsUseCase(paymentSourceRepository: PaymentMethodApi) =
        PaymentMethodsUseCase(paymentSourceRepository)
}
