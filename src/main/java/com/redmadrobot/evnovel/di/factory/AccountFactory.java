/*
 * Builds an OrderPaymentApi for Dagger by handing one ResourceProvider, ApiHolder<Api>,
 * UserSession and AnalyticsTracker to OrderModule.provideOrderRepository. The constructor or
 * create() stores the module and the four providers. Each get() call then runs provideAccount(),
 * which asks every provider for a value and rejects a null result. CheckoutFactory,
 * ChequeFlowFactory, PaymentFlowFactory and UserProfileFactory all take this OrderPaymentApi type
 * through their accountProvider.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

public final class AccountFactory implements dagger.internal.Factory<OrderPaymentApi> {
  private final OrderModule module;

  private final javax.inject.Provider<ResourceProvider> preferencesProvider;

  private final javax.inject.Provider<ApiHolder<Api>> apiHolderProvider;

  private final javax.inject.Provider<UserSession> localStorageProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AccountFactory(
      OrderModule module,
      javax.inject.Provider<ResourceProvider> preferencesProvider,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<UserSession> localStorageProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.apiHolderProvider = apiHolderProvider;
    this.localStorageProvider = localStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public OrderPaymentApi get() {
    // get() adds nothing of its own, so a Dagger lookup and a direct provideAccount() call behave
    // the same.
    return provideAccount();
  }

  public OrderPaymentApi provideAccount() {
    // Java evaluates arguments left to right, so the four providers are asked in this order, and a
    // provider that throws stops the ones after it. Nothing is cached, so every call reaches the
    // module again. If the module returns null, checkNotNull throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderRepository(preferencesProvider.get(), apiHolderProvider.get(), localStorageProvider.get(), analyticsTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor. The argument order must match it position by position,
   * because the module call reads the fields in that order.
   */
  public static dagger.internal.Factory<OrderPaymentApi> create(
      OrderModule module,
      javax.inject.Provider<ResourceProvider> preferencesProvider,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<UserSession> localStorageProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AccountFactory(module, preferencesProvider, apiHolderProvider, localStorageProvider, analyticsTrackerProvider);
  }
}
