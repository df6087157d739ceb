/*
 * Wraps AppUseCaseFactory.createPlaceAbonementUseCase so that each get() pulls one
 * AbonementRepository and returns the module result as a PlaceAbonementUseCase. That type is one
 * of the inputs ProvidePlaceLoyaltyUseCaseFactory takes.
 */
package com.redmadrobot.evnovel.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.core.repository.AbonementRepository;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;

public final class ProvidePlaceAbonementUseCaseFactory implements Factory<PlaceAbonementUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<AbonementRepository> abonementRepository;

  public ProvidePlaceAbonementUseCaseFactory(
      AppUseCaseFactory module, Provider<AbonementRepository> abonementRepository) {
    this.module = module;
    this.abonementRepository = abonementRepository;
  }

  @Override
  public PlaceAbonementUseCase get() {
    return providePlaceAbonementUseCase();
  }

  /**
   * Nothing is cached, so two get() calls give two module calls. A null from the module throws
   * NullPointerException through checkNotNull.
   */
  public PlaceAbonementUseCase providePlaceAbonementUseCase() {
    return Preconditions.checkNotNull(module.createPlaceAbonementUseCase(abonementRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceAbonementUseCase> create(
      AppUseCaseFactory module, Provider<AbonementRepository> abonementRepository) {
    return new ProvidePlaceAbonementUseCaseFactory(module, abonementRepository);
  }
}
