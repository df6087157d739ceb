/*
 * Wires the order and checkout flow around two repositories, both built from the API holder and
 * user session: OrderDataRepository, exposed as OrderPaymentApi, and OrderRepository, exposed as
 * OrderApi. The payment repository is an input to the waiting, status, payment info and Google Pay
 * check use cases, so provideOrderRepository must run before all of them.
 * provideOrderUpdatingRepository only has to run before the status use case. Visit, profile,
 * organization, currency and onboarding sources are passed in as parameters by the caller.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase
import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase
import com.redmadrobot.evnovel.checkout.order.OrderUpdatingUseCase
import com.redmadrobot.plazius.checkout2.CheckUseCase
import com.redmadrobot.evnovel.checkout2.OrderElementsSource
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.repository2.OnboardingStorage
import com.redmadrobot.evnovel.repository2.OrderApi
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.UserApi
import com.redmadrobot.evnovel.repository2.VisitApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.repository.OrderRepository
import com.redmadrobot.plazius.completeorder.OrderDataRepository
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase

class OrderModule {

    /**
     * Arguments are positional and go in as api, resourceManager, analytics, authHolder, an order
     * that differs from this method's parameters. Any reordering must follow the constructor, not
     * this signature.
     */
    fun provideOrderRepository(
        resourceManager: ResourceProvider,
        api: ApiHolder<Api>,
        authHolder: UserSession,
        analytics: AnalyticsTracker,
    ): OrderPaymentApi =
        OrderDataRepository(
            api,
            resourceManager,
            analytics,
            authHolder
        )

    /**
     * This second repository needs only the API holder and the session, with no resources or
     * analytics.
     */
    fun provideOrderUpdatingRepository(api: ApiHolder<Api>, authHolder: UserSession): OrderApi =
        OrderRepository(api, authHolder)

    /**
     * The VisitApi here is the type VisitModule.provideVisitRepository builds. OrderWaitingUseCase
     * pairs it with the payment repository.
     */
    fun provideOrderCreationUseCase(
        visitRepository: VisitApi,
        orderRepository: OrderPaymentApi,
        analytics: AnalyticsTracker,
        resourceManager: ResourceProvider,
        eventDurationTracker: EventDurationTracker,
        crashReporter: CrashReporter
    ): OrderWaitingUseCase =
        OrderWaitingUseCase(
            visitRepository,
            orderRepository,
            analytics,
            resourceManager,
            eventDurationTracker,
            crashReporter
        )

    /**
     * Takes the largest set of inputs in this module, including both order repositories: OrderApi
     * as orderUpdatingRepository and OrderPaymentApi as orderRepository. Both repository factories
     * must therefore have run before this one.
     */
    fun provideOrderStatusUseCase(
        visitRepository: VisitApi,
        orderUpdatingRepository: OrderApi,
        orderRepository: OrderPaymentApi,
        orderHintsRepository: OnboardingStorage,
        profileRepository: UserApi,
        organizationRepository: OrganizationDetailsApi,
        currencyRepository: CurrencyRepository,
        preChequeUseCase: PreChequeUseCase,
        analytics: AnalyticsTracker,
        eventDurationTracker: EventDurationTracker,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter
    ): OrderUpdatingUseCase =
        OrderUpdatingUseCase(
            visitRepository,
            orderUpdatingRepository,
            orderRepository,
            orderHintsRepository,
            profileRepository,
            organizationRepository,
            preChequeUseCase,
            currencyRepository,
            analytics,
            eventDurationTracker,
            resourceManager,
            crashReporter
        )

    /**
     * AddEmailUseCase needs only UserApi and analytics, so it depends on neither order repository.
     */
    fun provideOrderProfileUseCase(
        profileRepository: UserApi,
        analytics: AnalyticsTracker,
    ): AddEmailUseCase =
        AddEmailUseCase(profileRepository, analytics)

    /**
     * OrderElementsSource is built from the payment repository alone.
     */
    fun provideOrderPaymentInfoUseCase(
        orderRepository: OrderPaymentApi,
    ): OrderElementsSource =
        OrderElementsSource(orderRepository)

    /**
     * CheckUseCase combines the payment repository with a GooglePayUseCase, onboarding storage,
     * currency and feature toggles. All nine arguments keep the same order as this method's
     * parameters.
     */
    fun provideGooglePayOrderUseCase(
        orderRepository: OrderPaymentApi,
        orderHintsRepository: OnboardingStorage,
        googlePayUseCase: GooglePayUseCase,
        currencyRepository: CurrencyRepository,
        appConfigManager: FeatureToggles,
        resourceManager: ResourceProvider,
        eventDurationTracker: EventDurationTracker,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): CheckUseCase =
        CheckUseCase(
            orderRepository,
            orderHintsRepository,
            googlePayUseCase,
            currencyRepository,
            appConfigManager,
            resourceManager,
            eventDurationTracker,
            analytics,
            crashReporter
        )
}
