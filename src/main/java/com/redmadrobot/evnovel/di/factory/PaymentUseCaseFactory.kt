/*
 * Builds the payment result flow. One method wraps the API and session in CompleteOrderRepository
 * typed as OrderCompletionApi, and the other feeds that repository plus nine more collaborators
 * into PaymentResultUseCase. The PaymentResultData given to the constructor is placed first in
 * every PaymentResultUseCase created. As a result, all use cases from one factory instance
 * describe the same payment result.
 */
package com.redmadrobot.evnovel.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.repository2.OrderCompletionApi
import com.redmadrobot.evnovel.repository2.RateInfoStore
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.completeorder.CompleteOrderRepository
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.PushController
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.plazius.checkout2.PaymentResultUseCase
import ru.evnovel.guestapp.repository.CurrencyRepository

class PaymentUseCaseFactory(private val data: PaymentResultData) {

    fun createPaymentResultRepository(api: ApiHolder<Api>, authHolder: UserSession): OrderCompletionApi =
        CompleteOrderRepository(api = api, authHolder = authHolder)

    /**
     * The arguments go by position, and the constructor call puts currencyRepository before
     * appConfigManager, unlike this method's parameter list; keep that order when editing either
     * side.
     */
    fun createPaymentResultUseCase(
        paymentResultRepository: OrderCompletionApi,
        rateAppRepository: RateInfoStore,
        infoRepository: SettingsApi,
        appConfigManager: FeatureToggles,
        currencyRepository: CurrencyRepository,
        analytics: AnalyticsTracker,
        eventDurationTracker: EventDurationTracker,
        alertManager: PushController,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter,
    ): PaymentResultUseCase =
        PaymentResultUseCase(
            data,
            paymentResultRepository,
            rateAppRepository,
            infoRepository,
            currencyRepository,
            appConfigManager,
            analytics,
            eventDurationTracker,
            alertManager,
            resourceManager,
            crashReporter
        )


}
