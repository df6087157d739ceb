/*
 * Wires Google Pay payment. A gateway built on the Android Context feeds GooglePayUseCase, and an
 * API-backed order payment repository feeds GooglePayOrderPaymentUseCase. An event duration
 * tracker feeds GooglePayMonitoringUseCase. GooglePayPaymentUseCase then combines those three with
 * resources, analytics and crash reporting. No provider here is scoped, so every request for
 * GooglePayPaymentUseCase builds a fresh chain of gateway, repository and use cases.
 */
package ru.evnovel.guestapp.di.module.device.user

import android.content.Context
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.payment.GooglePayGatewayImpl
import ru.evnovel.guestapp.business_logic.payment.GooglePayOrderPaymentRepositoryImpl
import ru.evnovel.guestapp.repository.payment.GooglePayGateway
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase

@Module
class GooglePayModule {

    /**
     * Top of the chain: Dagger satisfies its three use-case arguments from the providers below, so
     * each request for this type also creates a new gateway, order payment repository and
     * monitoring use case.
     */
    @Provides
    fun provideGooglePayPaymentUseCase(
        googlePayUseCase: GooglePayUseCase,
        googlePayOrderPaymentUseCase: GooglePayOrderPaymentUseCase,
        googlePayMonitoringUseCase: GooglePayMonitoringUseCase,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): GooglePayPaymentUseCase {
        return GooglePayPaymentUseCase(
            gPayUseCase = googlePayUseCase,
            gPayOrderPaymentUseCase = googlePayOrderPaymentUseCase,
            gPayMonitoringUseCase = googlePayMonitoringUseCase,
            resourceManager = resourceManager,
            analytics = analytics,
            crashReporter = crashReporter,
        )
    }

    /**
     * Wraps only the event duration tracker, which comes from the enclosing graph rather than from
     * this module.
     */
    @Provides
    fun provideGooglePayMonitoringUseCase(
        eventDurationTracker: EventDurationTracker
    ): GooglePayMonitoringUseCase {
        return GooglePayMonitoringUseCase(
            eventDurationTracker = eventDurationTracker
        )
    }

    /**
     * Receives the repository through the GooglePayOrderPaymentRepository interface, which is
     * bound by the next provider.
     */
    @Provides
    fun provideGooglePayOrderPaymentUseCase(
        googlePayOrderPaymentRepository: GooglePayOrderPaymentRepository,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker
    ): GooglePayOrderPaymentUseCase {
        return GooglePayOrderPaymentUseCase(
            googlePayOrderPayRepository = googlePayOrderPaymentRepository,
            resourceManager = resourceManager,
            analytics = analytics
        )
    }

    /**
     * Built from the API holder and the user session only; because the binding is unscoped, each
     * request for the interface gets a new instance.
     */
    @Provides
    fun provideGooglePayOrderPaymentRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): GooglePayOrderPaymentRepository {
        return GooglePayOrderPaymentRepositoryImpl(
            api = api,
            authHolder = authHolder
        )
    }

    /**
     * Needs an Android Context from the enclosing graph, and its arguments are passed by position,
     * so their order must match GooglePayGatewayImpl's constructor.
     */
    @Provides
    fun provideGooglePayGateway(
        context: Context,
        crashReporter: CrashReporter,
    ): GooglePayGateway {
        return GooglePayGatewayImpl(
            context,
            crashReporter,
        )
    }

    /**
     * Combines the gateway with feature toggles and crash reporting; since nothing here is scoped,
     * each GooglePayUseCase gets its own gateway.
     */
    @Provides
    fun provideGooglePayUseCase(
        googlePayGateway: GooglePayGateway,
        appConfigManager: FeatureToggles,
        crashReporter: CrashReporter,
    ): GooglePayUseCase {
        return GooglePayUseCase(
            googlePayGateway = googlePayGateway,
            appConfigManager = appConfigManager,
            crashReporter = crashReporter,
        )
    }
}
