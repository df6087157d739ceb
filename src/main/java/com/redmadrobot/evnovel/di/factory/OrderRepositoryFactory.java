/*
 * Supplies an OrganizationSearchApi by combining an ApiHolder<Api>, a PersistentStorage and a
 * UserSession in NetworkModule.provideNetworkRepository. It takes the same three input types as
 * CartRepositoryFactory, but through a different module. OrderFactory and OrderSummaryFactory
 * consume the search API it produces. Construction only stores references, and all the work
 * happens on get().
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.NetworkModule;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.repository2.OrganizationSearchApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

public final class OrderRepositoryFactory implements dagger.internal.Factory<OrganizationSearchApi> {
  private final NetworkModule module;

  private final javax.inject.Provider<ApiHolder<Api>> apiHolderProvider;

  private final javax.inject.Provider<PersistentStorage> storageProvider;

  private final javax.inject.Provider<UserSession> localStorageProvider;

  public OrderRepositoryFactory(
      NetworkModule module,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<PersistentStorage> storageProvider,
      javax.inject.Provider<UserSession> localStorageProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public OrganizationSearchApi get() {
    return provideOrderRepository();
  }

  public OrganizationSearchApi provideOrderRepository() {
    // The three providers are read in declaration order on each call, with no caching here.
    // checkNotNull throws NullPointerException with the message if the module yields null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideNetworkRepository(apiHolderProvider.get(), storageProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same argument order.
   */
  public static dagger.internal.Factory<OrganizationSearchApi> create(
      NetworkModule module,
      javax.inject.Provider<ApiHolder<Api>> apiHolderProvider,
      javax.inject.Provider<PersistentStorage> storageProvider,
      javax.inject.Provider<UserSession> localStorageProvider) {
    return new OrderRepositoryFactory(module, apiHolderProvider, storageProvider, localStorageProvider);
  }
}
