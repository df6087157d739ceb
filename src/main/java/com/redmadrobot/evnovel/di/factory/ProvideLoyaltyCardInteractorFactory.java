/*
 * Supplies an OrganizationsListUseCase from an OrganizationWalletApi and a LocationUseCase by
 * calling AppUseCaseFactory.createManuallyEnteredOrganizationsListUseCase on every get().
 * ProvidePlaceCardInteractorFactory takes the same two inputs and returns the same type but calls
 * createDeviceOrganizationsListUseCase, so the two factories are not interchangeable.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.location2.OrganizationsListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLoyaltyCardInteractorFactory implements Factory<OrganizationsListUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<OrganizationWalletApi> loyaltyRepository;

  private final Provider<LocationUseCase> placeInteractor;

  public ProvideLoyaltyCardInteractorFactory(
      AppUseCaseFactory module,
      Provider<OrganizationWalletApi> loyaltyRepository,
      Provider<LocationUseCase> placeInteractor) {
    this.module = module;
    this.loyaltyRepository = loyaltyRepository;
    this.placeInteractor = placeInteractor;
  }

  @Override
  public OrganizationsListUseCase get() {
    return provideLoyaltyCardInteractor();
  }

  /**
   * The wallet provider is asked before the location provider, and if either throws, the module
   * method is never reached. A null from the module ends in a NullPointerException from
   * checkNotNull.
   */
  public OrganizationsListUseCase provideLoyaltyCardInteractor() {
    return Preconditions.checkNotNull(module.createManuallyEnteredOrganizationsListUseCase(loyaltyRepository.get(), placeInteractor.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationsListUseCase> create(
      AppUseCaseFactory module,
      Provider<OrganizationWalletApi> loyaltyRepository,
      Provider<LocationUseCase> placeInteractor) {
    return new ProvideLoyaltyCardInteractorFactory(module, loyaltyRepository, placeInteractor);
  }
}
