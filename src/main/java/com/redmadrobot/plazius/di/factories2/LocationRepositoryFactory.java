/*
 * Builds a LocationRepository with LocationModule.provideLocationDataRepository from four inputs:
 * a LocationTracker, a LocationPermissions, a PersistentStorage and a CrashReporter, each pulled
 * from a provider saved at construction. get() and provideLocationRepository() follow one path and
 * keep no result, so every call fetches all four and calls the module again. Its
 * Factory<LocationRepository> fits the LocationRepository providers taken by
 * ChooseUserLocationUseCaseFactory and MapLocationUseCaseFactory.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import javax.inject.Provider;

import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.repository.LocationRepository;

public final class LocationRepositoryFactory implements Factory<LocationRepository> {
  private final LocationModule module;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<LocationPermissions> preferencesStoreProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only references are stored here. None of the four providers is asked for a value until get()
   * runs, so construction does not depend on them being ready.
   */
  public LocationRepositoryFactory(LocationModule module,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationPermissions> preferencesStoreProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.locationTrackerProvider = locationTrackerProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override public LocationRepository get() {
    return provideLocationRepository();
  }

  public LocationRepository provideLocationRepository() {
    // Values are fetched in argument order. A null return from the module throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideLocationDataRepository(
                locationTrackerProvider.get(), 
                preferencesStoreProvider.get(), 
                persistentStorageProvider.get(), 
                crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRepository> create(LocationModule module,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationPermissions> preferencesStoreProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new LocationRepositoryFactory(module, locationTrackerProvider, preferencesStoreProvider, persistentStorageProvider, crashReporterProvider);
  }
}
