/*
 * Produces a NearbyOrganizationsUseCase by handing one OrganizationSearchApi, the type
 * OrderRepositoryFactory makes, to NetworkModule.provideNetworkInfoUseCase. get() simply forwards
 * to provideOrderSummary(), which adds the non-null check.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.NetworkModule;

import com.redmadrobot.evnovel.repository2.OrganizationSearchApi;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase;

public final class OrderSummaryFactory implements dagger.internal.Factory<NearbyOrganizationsUseCase> {
  private final NetworkModule module;

  private final javax.inject.Provider<OrganizationSearchApi> cartProvider;

  public OrderSummaryFactory(
      NetworkModule module,
      javax.inject.Provider<OrganizationSearchApi> cartProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
  }

  @Override
  public NearbyOrganizationsUseCase get() {
    return provideOrderSummary();
  }

  public NearbyOrganizationsUseCase provideOrderSummary() {
    // One provider read and one module call per invocation. A null module result becomes a
    // NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideNetworkInfoUseCase(cartProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NearbyOrganizationsUseCase> create(
      NetworkModule module,
      javax.inject.Provider<OrganizationSearchApi> cartProvider) {
    return new OrderSummaryFactory(module, cartProvider);
  }
}
