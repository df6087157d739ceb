/*
 * Creates a NearbyOrganizationsPresenter through NetworkModule.provideNetworkUseCase from an
 * OrganizationSearchApi and a LocationUseCase. OrderRepositoryFactory yields that
 * OrganizationSearchApi type. Each get() runs provideOrder(), which reads both providers in the
 * stored order and rejects a null from the module.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.NetworkModule;

import com.redmadrobot.evnovel.repository2.OrganizationSearchApi;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsPresenter;

public final class OrderFactory implements dagger.internal.Factory<NearbyOrganizationsPresenter> {
  private final NetworkModule module;

  private final javax.inject.Provider<OrganizationSearchApi> cartProvider;

  private final javax.inject.Provider<LocationUseCase> catalogProvider;

  public OrderFactory(
      NetworkModule module,
      javax.inject.Provider<OrganizationSearchApi> cartProvider,
      javax.inject.Provider<LocationUseCase> catalogProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.catalogProvider = catalogProvider;
  }

  @Override
  public NearbyOrganizationsPresenter get() {
    return provideOrder();
  }

  public NearbyOrganizationsPresenter provideOrder() {
    // cartProvider is read before catalogProvider, so if the first throws, the LocationUseCase is
    // never requested. Every call repeats the module call, and a null result throws
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideNetworkUseCase(cartProvider.get(), catalogProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NearbyOrganizationsPresenter> create(
      NetworkModule module,
      javax.inject.Provider<OrganizationSearchApi> cartProvider,
      javax.inject.Provider<LocationUseCase> catalogProvider) {
    return new OrderFactory(module, cartProvider, catalogProvider);
  }
}
