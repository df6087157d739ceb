/*
 * Produces a CheckUseCase via OrderModule.provideGooglePayOrderUseCase from nine inputs. They are
 * an OrderPaymentApi, an OnboardingStorage, a GooglePayUseCase, a CurrencyRepository, a
 * FeatureToggles, a ResourceProvider, an EventDurationTracker, an AnalyticsTracker and a
 * CrashReporter. The OrderPaymentApi and OnboardingStorage types match the outputs of
 * AccountFactory and PrimaryRepositoryFactory. The constructor or create() fixes the module and
 * providers. Each get() goes through providePaymentFlow(), which reads every provider in order,
 * calls the module and checks that the result is not null.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.OnboardingStorage;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.plazius.checkout2.CheckUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

public final class PaymentFlowFactory implements dagger.internal.Factory<CheckUseCase> {
  private final OrderModule module;

  private final javax.inject.Provider<OrderPaymentApi> accountProvider;

  private final javax.inject.Provider<OnboardingStorage> sessionProvider;

  private final javax.inject.Provider<GooglePayUseCase> googlePayProvider;

  private final javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * Unlike the same-named field in the sibling factories, this one supplies FeatureToggles. The
   * ResourceProvider comes through storageProvider instead.
   */
  private final javax.inject.Provider<FeatureToggles> preferencesProvider;

  private final javax.inject.Provider<ResourceProvider> storageProvider;

  /**
   * errorTrackerProvider comes before analyticsTrackerProvider in both the fields and the module
   * call. CheckoutFactory and ChequeFlowFactory use the reverse order.
   */
  private final javax.inject.Provider<EventDurationTracker> errorTrackerProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  /**
   * Parameters are stored without checks, so a null provider fails only when providePaymentFlow()
   * dereferences it.
   */
  public PaymentFlowFactory(
      OrderModule module,
      javax.inject.Provider<OrderPaymentApi> accountProvider,
      javax.inject.Provider<OnboardingStorage> sessionProvider,
      javax.inject.Provider<GooglePayUseCase> googlePayProvider,
      javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider,
      javax.inject.Provider<FeatureToggles> preferencesProvider,
      javax.inject.Provider<ResourceProvider> storageProvider,
      javax.inject.Provider<EventDurationTracker> errorTrackerProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.sessionProvider = sessionProvider;
    this.googlePayProvider = googlePayProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public CheckUseCase get() {
    return providePaymentFlow();
  }

  public CheckUseCase providePaymentFlow() {
    // The nine get() calls run left to right. If googlePayProvider throws, the six providers after
    // it are never asked and no CheckUseCase is built. Each invocation reaches the module again,
    // and a null return raises NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideGooglePayOrderUseCase(accountProvider.get(), sessionProvider.get(), googlePayProvider.get(), currencyRepositoryProvider.get(), preferencesProvider.get(), storageProvider.get(), errorTrackerProvider.get(), analyticsTrackerProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor. The nine provider type arguments are all distinct, so a
   * swapped pair fails to compile.
   */
  public static dagger.internal.Factory<CheckUseCase> create(
      OrderModule module,
      javax.inject.Provider<OrderPaymentApi> accountProvider,
      javax.inject.Provider<OnboardingStorage> sessionProvider,
      javax.inject.Provider<GooglePayUseCase> googlePayProvider,
      javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider,
      javax.inject.Provider<FeatureToggles> preferencesProvider,
      javax.inject.Provider<ResourceProvider> storageProvider,
      javax.inject.Provider<EventDurationTracker> errorTrackerProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<CrashReporter> crashReporterProvider) {
    return new PaymentFlowFactory(module, accountProvider, sessionProvider, googlePayProvider, currencyRepositoryProvider, preferencesProvider, storageProvider, errorTrackerProvider, analyticsTrackerProvider, crashReporterProvider);
  }
}
