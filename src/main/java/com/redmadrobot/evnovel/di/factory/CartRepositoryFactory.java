/*
 * Supplies HistoryApi instances by passing an ApiHolder<Api>, a PersistentStorage and a
 * UserSession to HistoryModule.provideHistoryRepository. get() and provideCartRepository() share
 * one path: read each stored provider once, call the module, and fail on a null result.
 * CurrencyInfoFactory and CurrencyRatesFactory take the HistoryApi it yields as their input type.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.HistoryModule;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.repository2.HistoryApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

public final class CartRepositoryFactory implements dagger.internal.Factory<HistoryApi> {
  private final HistoryModule module;

  private final javax.inject.Provider<ApiHolder<Api>> apiHolderProvider;

  private final javax.inject.Provider<PersistentStorage> storageProvider;

  private final javax.inject.Provider<UserSession> localStorageProvider;

  public CartRepositoryFactory(
      HistoryModule module,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<PersistentStorage> storageProvider,
      javax.inject.Provider<UserSession> localStorageProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public HistoryApi get() {
    return provideCartRepository();
  }

  public HistoryApi provideCartRepository() {
    // Each call asks the three providers again and calls the module again, with no caching here. A
    // null from the module raises NullPointerException with the given message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideHistoryRepository(apiHolderProvider.get(), storageProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<HistoryApi> create(
      HistoryModule module,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<PersistentStorage> storageProvider,
      javax.inject.Provider<UserSession> localStorageProvider) {
    // Static counterpart of the constructor, with the same argument order.
    return new CartRepositoryFactory(module, apiHolderProvider, storageProvider, localStorageProvider);
  }
}
