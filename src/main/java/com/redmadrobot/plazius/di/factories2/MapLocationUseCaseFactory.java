/*
 * Creates a MapLocationUseCase by passing the LocationRepository from locationRepositoryProvider
 * to LocationModule.provideMapLocationUseCase. get() forwards to provideMapLocationUseCase(), and
 * since nothing is cached, each call fetches the repository and runs the module method again.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;

public final class MapLocationUseCaseFactory implements Factory<MapLocationUseCase> {
  private final LocationModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public MapLocationUseCaseFactory(LocationModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override public MapLocationUseCase get() {
    return provideMapLocationUseCase();
  }

  public MapLocationUseCase provideMapLocationUseCase() {
    // checkNotNull rejects a null module result with a NullPointerException carrying the message.
    // A null repository from the provider is passed on unchecked.
    return Preconditions.checkNotNull(
        module.provideMapLocationUseCase(
                locationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapLocationUseCase> create(LocationModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MapLocationUseCaseFactory(module, locationRepositoryProvider);
  }
}
