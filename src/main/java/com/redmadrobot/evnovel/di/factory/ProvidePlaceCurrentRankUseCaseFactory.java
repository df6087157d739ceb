/*
 * Turns an OrganizationDetailsApi, the type ProvidePlaceRepositoryFactory produces, into a
 * PlaceCurrentRankUseCase through AppUseCaseFactory.createPlaceCurrentRankUseCase. The lookup and
 * the module call are repeated on every get().
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;

public final class ProvidePlaceCurrentRankUseCaseFactory implements Factory<PlaceCurrentRankUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<OrganizationDetailsApi> placeRepository;

  /**
   * Only keeps the references, so the repository provider is not consulted until the provide
   * method runs.
   */
  public ProvidePlaceCurrentRankUseCaseFactory(
      AppUseCaseFactory module, Provider<OrganizationDetailsApi> placeRepository) {
    this.module = module;
    this.placeRepository = placeRepository;
  }

  @Override
  public PlaceCurrentRankUseCase get() {
    return providePlaceCurrentRankUseCase();
  }

  /**
   * Rejects a null module result by throwing NullPointerException from checkNotNull.
   */
  public PlaceCurrentRankUseCase providePlaceCurrentRankUseCase() {
    return Preconditions.checkNotNull(module.createPlaceCurrentRankUseCase(placeRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceCurrentRankUseCase> create(
      AppUseCaseFactory module, Provider<OrganizationDetailsApi> placeRepository) {
    return new ProvidePlaceCurrentRankUseCaseFactory(module, placeRepository);
  }
}
