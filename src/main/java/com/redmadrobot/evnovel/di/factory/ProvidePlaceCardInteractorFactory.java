/*
 * Supplies an OrganizationsListUseCase built by
 * AppUseCaseFactory.createDeviceOrganizationsListUseCase from an OrganizationWalletApi and a
 * LocationUseCase. ProvideLoyaltyCardInteractorFactory has the same fields and type but calls
 * createManuallyEnteredOrganizationsListUseCase. Swapping one factory for the other therefore
 * changes which module method builds the list use case.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.location2.OrganizationsListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePlaceCardInteractorFactory implements Factory<OrganizationsListUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<OrganizationWalletApi> loyaltyRepository;

  private final Provider<LocationUseCase> placeInteractor;

  public ProvidePlaceCardInteractorFactory(
      AppUseCaseFactory module,
      Provider<OrganizationWalletApi> loyaltyRepository,
      Provider<LocationUseCase> placeInteractor) {
    this.module = module;
    this.loyaltyRepository = loyaltyRepository;
    this.placeInteractor = placeInteractor;
  }

  @Override
  public OrganizationsListUseCase get() {
    return providePlaceCardInteractor();
  }

  /**
   * Resolves the wallet provider, then the location provider, then calls the module. The result
   * passes through checkNotNull, which throws NullPointerException on null.
   */
  public OrganizationsListUseCase providePlaceCardInteractor() {
    return Preconditions.checkNotNull(module.createDeviceOrganizationsListUseCase(loyaltyRepository.get(), placeInteractor.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationsListUseCase> create(
      AppUseCaseFactory module,
      Provider<OrganizationWalletApi> loyaltyRepository,
      Provider<LocationUseCase> placeInteractor) {
    return new ProvidePlaceCardInteractorFactory(module, loyaltyRepository, placeInteractor);
  }
}
