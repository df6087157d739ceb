/*
 * Assembles a ChooseUserLocationUseCase from three inputs, a ChooseUserLocationRepository, a
 * LocationRepository and a PersistentStorage, each drawn from a Provider stored at construction,
 * and passes them to ChooseUserLocationModule.provideChooseUserLocationUseCase. Construction only
 * stores references, and no dependency is fetched until get() or
 * provideChooseUserLocationUseCase() runs. Both methods follow one path and hold no state between
 * calls, so each call draws from all three providers and calls the module again.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;

import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class ChooseUserLocationUseCaseFactory implements Factory<ChooseUserLocationUseCase> {
  private final ChooseUserLocationModule module;

  private final Provider<ChooseUserLocationRepository> chooseUserLocationRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * The constructor and create() take the providers in the same order the module method receives
   * its arguments: repository, location repository, then storage.
   */
  public ChooseUserLocationUseCaseFactory(ChooseUserLocationModule module,
      Provider<ChooseUserLocationRepository> chooseUserLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.chooseUserLocationRepositoryProvider = chooseUserLocationRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override public ChooseUserLocationUseCase get() {
    return provideChooseUserLocationUseCase();
  }

  public ChooseUserLocationUseCase provideChooseUserLocationUseCase() {
    // The three get() calls run in argument order before the module method. If one throws, the
    // later providers are not asked. A null return from the module throws a NullPointerException
    // with the message.
    return Preconditions.checkNotNull(
        module.provideChooseUserLocationUseCase(
                chooseUserLocationRepositoryProvider.get(), 
                locationRepositoryProvider.get(), 
                persistentStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseUserLocationUseCase> create(ChooseUserLocationModule module,
      Provider<ChooseUserLocationRepository> chooseUserLocationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new ChooseUserLocationUseCaseFactory(module, chooseUserLocationRepositoryProvider, locationRepositoryProvider, persistentStorageProvider);
  }
}
