/*
 * Builds a BindCardUseCase via ProfileUseCaseFactory.createPaymentSourceUseCase from a
 * PaymentMethodApi, a ResourceProvider, an AnalyticsTracker, an EventDurationTracker and a
 * CrashReporter. PaymentMethodApi is the output of the createPaymentSourceRepository factory in
 * this package. The ProfilePresenter and PaymentMethodsUseCase factories consume it as well.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.cardbind.BindCardUseCase;
import com.redmadrobot.evnovel.repository2.PaymentMethodApi;
import com.redmadrobot.plazius.push.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StatisticsInteractorFactory implements Factory<BindCardUseCase> {
  private final ProfileUseCaseFactory module;

  private final Provider<PaymentMethodApi> userRepository;

  private final Provider<ResourceProvider> responseMapper;

  private final Provider<AnalyticsTracker> analytics;

  /**
   * analytics and analyticsTracker are distinct providers: the first supplies an AnalyticsTracker
   * and the second an EventDurationTracker. They are passed third and fourth to the module.
   */
  private final Provider<EventDurationTracker> analyticsTracker;

  private final Provider<CrashReporter> crashReporter;

  public StatisticsInteractorFactory(ProfileUseCaseFactory module,
      Provider<PaymentMethodApi> userRepository, Provider<ResourceProvider> responseMapper,
      Provider<AnalyticsTracker> analytics, Provider<EventDurationTracker> analyticsTracker,
      Provider<CrashReporter> crashReporter) {
    this.module = module;
    this.userRepository = userRepository;
    this.responseMapper = responseMapper;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
    this.crashReporter = crashReporter;
  }

  @Override
  public BindCardUseCase get() {
    return provide();
  }

  /**
   * Queries all five providers on each call, in the order listed. Throws a NullPointerException
   * with the message below if the module returns null.
   */
  public BindCardUseCase provide() {
    return Preconditions.checkNotNull(module.createPaymentSourceUseCase(userRepository.get(), responseMapper.get(), analytics.get(), analyticsTracker.get(), crashReporter.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindCardUseCase> create(ProfileUseCaseFactory module,
      Provider<PaymentMethodApi> userRepository, Provider<ResourceProvider> responseMapper,
      Provider<AnalyticsTracker> analytics, Provider<EventDurationTracker> analyticsTracker,
      Provider<CrashReporter> crashReporter) {
    return new StatisticsInteractorFactory(module, userRepository, responseMapper, analytics, analyticsTracker, crashReporter);
  }
}
