/*
 * Builds InputChequeCodeUseCase from an OrderPaymentApi, resources, analytics, event durations and
 * crash reporting.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.push.ResourceProvider

class OrderDetailsModule {

    /**
     * Takes the OrderPaymentApi as a parameter instead of creating it.
     * OrderModule.provideOrderRepository produces that interface, so it must run first.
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
