/*
 * Builds a PlaceRankUseCase by passing an OrganizationDetailsApi to
 * AppUseCaseFactory.createPlaceRankUseCase on every get(). ProvidePlaceCurrentRankUseCaseFactory
 * takes the same input but calls createPlaceCurrentRankUseCase.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;

public final class ProvidePlaceRankUseCaseFactory implements Factory<PlaceRankUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<OrganizationDetailsApi> placeRepository;

  public ProvidePlaceRankUseCaseFactory(
      AppUseCaseFactory module, Provider<OrganizationDetailsApi> placeRepository) {
    this.module = module;
    this.placeRepository = placeRepository;
  }

  @Override
  public PlaceRankUseCase get() {
    return providePlaceRankUseCase();
  }

  /**
   * Each call resolves the repository again and calls the module afresh. A null from the module
   * throws NullPointerException via checkNotNull.
   */
  public PlaceRankUseCase providePlaceRankUseCase() {
    return Preconditions.checkNotNull(module.createPlaceRankUseCase(placeRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceRankUseCase> create(
      AppUseCaseFactory module, Provider<OrganizationDetailsApi> placeRepository) {
    return new ProvidePlaceRankUseCaseFactory(module, placeRepository);
  }
}
