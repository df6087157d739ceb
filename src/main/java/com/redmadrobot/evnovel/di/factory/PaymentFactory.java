/*
 * Builds an AddEmailUseCase through OrderModule.provideOrderProfileUseCase from a UserApi and an
 * AnalyticsTracker. ChequeFlowFactory also takes this UserApi type, as its fifth input. Control
 * runs from get() to providePayment() to the module, with a null check on the way out.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase;

public final class PaymentFactory implements dagger.internal.Factory<AddEmailUseCase> {
  private final OrderModule module;

  private final javax.inject.Provider<UserApi> paymentProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PaymentFactory(
      OrderModule module,
      javax.inject.Provider<UserApi> paymentProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.paymentProvider = paymentProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AddEmailUseCase get() {
    return providePayment();
  }

  public AddEmailUseCase providePayment() {
    // paymentProvider is read before analyticsTrackerProvider. The module is called anew on every
    // invocation, and a null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderProfileUseCase(paymentProvider.get(), analyticsTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static dagger.internal.Factory<AddEmailUseCase> create(
      OrderModule module,
      javax.inject.Provider<UserApi> paymentProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PaymentFactory(module, paymentProvider, analyticsTrackerProvider);
  }
}
