/*
 * Assembles an OrderUpdatingUseCase from twelve inputs by calling
 * OrderModule.provideOrderStatusUseCase, the largest set of providers among these factories.
 * Several inputs are types that sibling factories produce: OrderApi from ReceiptFactory,
 * OrderPaymentApi from AccountFactory and OnboardingStorage from PrimaryRepositoryFactory. It also
 * takes UserApi, which PaymentFactory consumes too. The constructor or create() captures the
 * module and the providers once. Each get() runs provideChequeFlow(), which reads all twelve
 * providers, calls the module and refuses a null result.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.OnboardingStorage;
import com.redmadrobot.evnovel.repository2.OrderApi;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.evnovel.repository2.VisitApi;
import com.redmadrobot.evnovel.checkout.order.OrderUpdatingUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

public final class ChequeFlowFactory implements dagger.internal.Factory<OrderUpdatingUseCase> {
  private final OrderModule module;

  /**
   * First argument to provideOrderStatusUseCase. The field order here mirrors the argument order
   * of that call exactly.
   */
  private final javax.inject.Provider<VisitApi> preChequeProvider;

  private final javax.inject.Provider<OrderApi> receiptProvider;

  private final javax.inject.Provider<OrderPaymentApi> accountProvider;

  /**
   * Holds the OnboardingStorage type that PrimaryRepositoryFactory produces.
   */
  private final javax.inject.Provider<OnboardingStorage> sessionProvider;

  private final javax.inject.Provider<UserApi> paymentProvider;

  private final javax.inject.Provider<OrganizationDetailsApi> userProfileProvider;

  private final javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider;

  private final javax.inject.Provider<PreChequeUseCase> preChequeUseCaseProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<EventDurationTracker> errorTrackerProvider;

  private final javax.inject.Provider<ResourceProvider> preferencesProvider;

  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  /**
   * All thirteen arguments are stored as given with no null checks. A null provider therefore
   * surfaces only when provideChequeFlow() calls get() on it.
   */
  public ChequeFlowFactory(
      OrderModule module,
      javax.inject.Provider<VisitApi> preChequeProvider,
      javax.inject.Provider<OrderApi> receiptProvider,
      javax.inject.Provider<OrderPaymentApi> accountProvider,
      javax.inject.Provider<OnboardingStorage> sessionProvider,
      javax.inject.Provider<UserApi> paymentProvider,
      javax.inject.Provider<OrganizationDetailsApi> userProfileProvider,
      javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider,
      javax.inject.Provider<PreChequeUseCase> preChequeUseCaseProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<EventDurationTracker> errorTrackerProvider,
      javax.inject.Provider<ResourceProvider> preferencesProvider,
      javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.preChequeProvider = preChequeProvider;
    this.receiptProvider = receiptProvider;
    this.accountProvider = accountProvider;
    this.sessionProvider = sessionProvider;
    this.paymentProvider = paymentProvider;
    this.userProfileProvider = userProfileProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.preChequeUseCaseProvider = preChequeUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public OrderUpdatingUseCase get() {
    // Routes through provideChequeFlow(), so both entry points share the same null check.
    return provideChequeFlow();
  }

  public OrderUpdatingUseCase provideChequeFlow() {
    // The twelve get() calls run left to right in field order before the module runs. If one
    // throws, for example the UserApi lookup, the seven providers after it are never queried. No
    // result is cached, so each call builds through the module again. A null return throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderStatusUseCase(preChequeProvider.get(), receiptProvider.get(), accountProvider.get(), sessionProvider.get(), paymentProvider.get(), userProfileProvider.get(), currencyRepositoryProvider.get(), preChequeUseCaseProvider.get(), analyticsTrackerProvider.get(), errorTrackerProvider.get(), preferencesProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor argument for argument. All twelve provider type arguments differ, so
   * the compiler rejects a swap between any two.
   */
  public static dagger.internal.Factory<OrderUpdatingUseCase> create(
      OrderModule module,
      javax.inject.Provider<VisitApi> preChequeProvider,
      javax.inject.Provider<OrderApi> receiptProvider,
      javax.inject.Provider<OrderPaymentApi> accountProvider,
      javax.inject.Provider<OnboardingStorage> sessionProvider,
      javax.inject.Provider<UserApi> paymentProvider,
      javax.inject.Provider<OrganizationDetailsApi> userProfileProvider,
      javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider,
      javax.inject.Provider<PreChequeUseCase> preChequeUseCaseProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<EventDurationTracker> errorTrackerProvider,
      javax.inject.Provider<ResourceProvider> preferencesProvider,
      javax.inject.Provider<CrashReporter> crashReporterProvider) {
    return new ChequeFlowFactory(module, preChequeProvider, receiptProvider, accountProvider, sessionProvider, paymentProvider, userProfileProvider, currencyRepositoryProvider, preChequeUseCaseProvider, analyticsTrackerProvider, errorTrackerProvider, preferencesProvider, crashReporterProvider);
  }
}
