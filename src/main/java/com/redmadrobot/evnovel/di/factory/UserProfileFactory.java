/*
 * Produces an OrderElementsSource from OrderModule.provideOrderPaymentInfoUseCase, given one
 * OrderPaymentApi, the type AccountFactory yields. get() hands off to provideUserProfile(), which
 * reads the provider, calls the module and throws NullPointerException if the module returns null.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.OrderModule;

import com.redmadrobot.evnovel.repository2.OrderPaymentApi;
import com.redmadrobot.evnovel.checkout2.OrderElementsSource;

public final class UserProfileFactory implements dagger.internal.Factory<OrderElementsSource> {
  private final OrderModule module;

  private final javax.inject.Provider<OrderPaymentApi> accountProvider;

  public UserProfileFactory(
      OrderModule module,
      javax.inject.Provider<OrderPaymentApi> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public OrderElementsSource get() {
    return provideUserProfile();
  }

  public OrderElementsSource provideUserProfile() {
    // No caching happens here, so each call asks accountProvider again and rebuilds the result
    // through the module.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderPaymentInfoUseCase(accountProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OrderElementsSource> create(
      OrderModule module,
      javax.inject.Provider<OrderPaymentApi> accountProvider) {
    return new UserProfileFactory(module, accountProvider);
  }
}
