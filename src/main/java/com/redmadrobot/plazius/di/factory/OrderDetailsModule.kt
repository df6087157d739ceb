package com.redmadrobot.plazius.di.factory

import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase
import com.redmadrobot.plazius.analytics.AnalyticsTracker
import com.redmadrobot.plazius.analytics.EventDurationTracker
import com.redmadrobot.plazius.repository2.OrderPaymentApi
import com.redmadrobot.plazius.model.analytics.CrashReporter
import com.redmadrobot.plazius.push.ResourceProvider

class OrderDetailsModule {

    /**
     * The cheque-code flow sends analytics events, times them with eventDurationTracker, and
     * reports failures.
     */
    fun provideOrderDetailsUseCase(
        orderRepository: OrderPaymentApi,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        eventDurationTracker: EventDurationTracker,
        crashReporter: CrashReporter
    ): InputChequeCodeUseCase =
        InputChequeCodeUseCase(
            orderRepository,
            resourceManager,
            analytics,
            eventDurationTracker,
            crashReporter
        )
}
