/*
 * Produces an InputChequeCodeUseCase through OrderDetailsModule.provideOrderDetailsUseCase,
 * feeding it an OrderPaymentApi, a ResourceProvider, an AnalyticsTracker, an EventDurationTracker
 * and a CrashReporter. The six values given to the constructor or create() are kept in final
 * fields and never replaced. Each get() goes to provideCheckout(), which pulls one value from
 * every provider, calls the module, and throws if the module returns null.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderDetailsModule;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

public final class CheckoutFactory implements dagger.internal.Factory<InputChequeCodeUseCase> {
  private final OrderDetailsModule module;

  /**
   * Takes the same OrderPaymentApi type that AccountFactory yields, so an AccountFactory can serve
   * as this provider.
   */
  private final javax.inject.Provider<OrderPaymentApi> accountProvider;

  private final javax.inject.Provider<ResourceProvider> preferencesProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<EventDurationTracker> errorTrackerProvider;

  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public CheckoutFactory(
      OrderDetailsModule module,
      javax.inject.Provider<OrderPaymentApi> accountProvider,
      javax.inject.Provider<ResourceProvider> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<EventDurationTracker> errorTrackerProvider,
      javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public InputChequeCodeUseCase get() {
    return provideCheckout();
  }

  public InputChequeCodeUseCase provideCheckout() {
    // Providers are read left to right: account, preferences, analytics, error tracker, then crash
    // reporter. If one throws, the later ones are not asked and the module is not called. A null
    // module result throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderDetailsUseCase(accountProvider.get(), preferencesProvider.get(), analyticsTrackerProvider.get(), errorTrackerProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. Every provider parameter has a distinct type argument, so
   * passing two of them in swapped positions does not compile.
   */
  public static dagger.internal.Factory<InputChequeCodeUseCase> create(
      OrderDetailsModule module,
      javax.inject.Provider<OrderPaymentApi> accountProvider,
      javax.inject.Provider<ResourceProvider> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<EventDurationTracker> errorTrackerProvider,
      javax.inject.Provider<CrashReporter> crashReporterProvider) {
    return new CheckoutFactory(module, accountProvider, preferencesProvider, analyticsTrackerProvider, errorTrackerProvider, crashReporterProvider);
  }
}
