/*
 * Builds the split-order repository and two use cases over it: SplitOrderUseCase and the class
 * imported as SplitPaymentUseCase. Both use cases take the same SplitOrderApi type plus an
 * OrderPaymentApi that this module does not create, so one repository from
 * createSplitBillRepository can be passed to both. Every call constructs a new object, so sharing
 * state between the two use cases depends on the caller passing them the same repository instance.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase2 as SplitPaymentUseCase
import com.redmadrobot.plazius.completeorder.SplitOrderRepository

class SplitBillModule {
    fun createSplitBillRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.SplitOrderApi {
        return SplitOrderRepository(api, authHolder)
    }

    fun createSplitBillUseCase(
        repository: com.redmadrobot.evnovel.repository2.SplitOrderApi,
        orderRepository: com.redmadrobot.evnovel.repository2.OrderPaymentApi,
        appConfigManager: FeatureToggles,
        profileRepository: com.redmadrobot.evnovel.repository2.UserApi,
        analytics: AnalyticsTracker,
        resourceManager: ResourceProvider,
        eventDurationTracker: EventDurationTracker,
        crashReporter: CrashReporter,
    ): SplitOrderUseCase {
        // All eight arguments are positional and in the same order as this method's parameters.
        // This use case also gets feature toggles, the profile API and analytics, which the
        // payment use case does not receive.
        return SplitOrderUseCase(
            repository,
            orderRepository,
            appConfigManager,
            profileRepository,
            analytics,
            resourceManager,
            eventDurationTracker,
            crashReporter
        )
    }

    fun createSplitPaymentUseCase(
        repository: com.redmadrobot.evnovel.repository2.SplitOrderApi,
        paymentRepository: com.redmadrobot.evnovel.repository2.OrderPaymentApi,
        resourceManager: ResourceProvider,
        eventDurationTracker: EventDurationTracker,
        crashReporter: CrashReporter,
    ): SplitPaymentUseCase {
        // Takes five of the split-bill inputs and leaves out feature toggles, the profile API and
        // analytics.
        return SplitPaymentUseCase(
            repository,
            paymentRepository,
            resourceManager,
            eventDurationTracker,
            crashReporter
        )
    }
}
