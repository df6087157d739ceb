/*
 * Provides an OrderWaitingUseCase built by OrderModule.provideOrderCreationUseCase from six
 * dependencies, among them a VisitApi, an OrderPaymentApi, analytics and duration trackers and a
 * CrashReporter. Most factories here use AppUseCaseFactory, but this one uses OrderModule, and it
 * is the only class shown that depends on that module. The constructor only stores references, and
 * resolving happens in provideTracker on each get().
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.evnovel.repository2.VisitApi;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTrackerFactory implements Factory<OrderWaitingUseCase> {
  private final OrderModule module;

  private final Provider<VisitApi> sessionProvider;

  private final Provider<OrderPaymentApi> configProvider;

  private final Provider<AnalyticsTracker> logger;

  /**
   * Provides the ResourceProvider that is passed fourth to the module.
   */
  private final Provider<ResourceProvider> networkChecker;

  /**
   * Provides the EventDurationTracker that is passed fifth.
   */
  private final Provider<EventDurationTracker> preferencesProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public ProvideTrackerFactory(
      OrderModule module,
      Provider<VisitApi> sessionProvider,
      Provider<OrderPaymentApi> configProvider,
      Provider<AnalyticsTracker> logger,
      Provider<ResourceProvider> networkChecker,
      Provider<EventDurationTracker> preferencesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.logger = logger;
    this.networkChecker = networkChecker;
    this.preferencesProvider = preferencesProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public OrderWaitingUseCase get() {
    return provideTracker();
  }

  /**
   * Each call performs six provider lookups in the order VisitApi, OrderPaymentApi,
   * AnalyticsTracker, ResourceProvider, EventDurationTracker, CrashReporter, then one module call.
   * Nothing is cached, and a null result makes checkNotNull throw NullPointerException.
   */
  public OrderWaitingUseCase provideTracker() {
    return Preconditions.checkNotNull(module.provideOrderCreationUseCase(sessionProvider.get(), configProvider.get(), logger.get(), networkChecker.get(), preferencesProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<OrderWaitingUseCase>.
   */
  public static Factory<OrderWaitingUseCase> create(
      OrderModule module,
      Provider<VisitApi> sessionProvider,
      Provider<OrderPaymentApi> configProvider,
      Provider<AnalyticsTracker> logger,
      Provider<ResourceProvider> networkChecker,
      Provider<EventDurationTracker> preferencesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new ProvideTrackerFactory(
        module,
        sessionProvider,
        configProvider,
        logger,
        networkChecker,
        preferencesProvider,
        crashReporterProvider);
  }
}
