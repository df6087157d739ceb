/*
 * Supplies an OrderApi through OrderModule.provideOrderUpdatingRepository, built from an
 * ApiHolder<Api> and a UserSession. AccountFactory uses the same module and also reads these two
 * types, but this factory needs no ResourceProvider or AnalyticsTracker. Its output is the second
 * input of ChequeFlowFactory.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.repository2.OrderApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

public final class ReceiptFactory implements dagger.internal.Factory<OrderApi> {
  private final OrderModule module;

  private final javax.inject.Provider<ApiHolder<Api>> apiHolderProvider;

  private final javax.inject.Provider<UserSession> localStorageProvider;

  public ReceiptFactory(
      OrderModule module,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<UserSession> localStorageProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public OrderApi get() {
    return provideReceipt();
  }

  public OrderApi provideReceipt() {
    // Both providers are read on each call, the API holder first. A null module result throws
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderUpdatingRepository(apiHolderProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static dagger.internal.Factory<OrderApi> create(
      OrderModule module,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<UserSession> localStorageProvider) {
    return new ReceiptFactory(module, apiHolderProvider, localStorageProvider);
  }
}
