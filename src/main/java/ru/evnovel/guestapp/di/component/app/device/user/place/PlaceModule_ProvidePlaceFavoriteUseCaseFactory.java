/*
 * Supplies a PlaceFavoriteUseCase built by PlaceModule.providePlaceFavoriteUseCase from a single
 * PlaceRepository, which is drawn from the stored provider on every get().
 */
package ru.evnovel.guestapp.di.component.app.device.user.place;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;

public final class PlaceModule_ProvidePlaceFavoriteUseCaseFactory implements Factory<PlaceFavoriteUseCase> {
  private final PlaceModule module;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  public PlaceModule_ProvidePlaceFavoriteUseCaseFactory(
      PlaceModule module, Provider<PlaceRepository> placeRepositoryProvider) {
    this.module = module;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public PlaceFavoriteUseCase get() {
    // No instance is kept between calls; if the module returns null, checkNotNull throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePlaceFavoriteUseCase(placeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory<PlaceFavoriteUseCase>.
   */
  public static Factory<PlaceFavoriteUseCase> create(
      PlaceModule module, Provider<PlaceRepository> placeRepositoryProvider) {
    return new PlaceModule_ProvidePlaceFavoriteUseCaseFactory(module, placeRepositoryProvider);
  }
}
