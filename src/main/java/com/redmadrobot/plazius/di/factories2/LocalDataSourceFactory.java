/*
 * Supplies a SubscriptionApi built by CoachModule.provideCoachRepository from a PersistentStorage
 * and a LocationPermissions, each fetched from its own provider. create() returns a
 * Factory<SubscriptionApi>, which fits the provider that DataSourceFactory accepts. No state
 * beyond the three stored references is kept, so each get() repeats both fetches and the module
 * call.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.evnovel.repository2.SubscriptionApi;
import javax.inject.Provider;

public final class LocalDataSourceFactory implements Factory<SubscriptionApi> {
  private final CoachModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationPermissions> preferencesStoreProvider;

  public LocalDataSourceFactory(CoachModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationPermissions> preferencesStoreProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override public SubscriptionApi get() {
    return provideLocalDataSource();
  }

  public SubscriptionApi provideLocalDataSource() {
    // Storage is fetched before permissions. A null from the module throws a NullPointerException
    // with the message.
    return Preconditions.checkNotNull(
        module.provideCoachRepository(
                persistentStorageProvider.get(), preferencesStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionApi> create(CoachModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationPermissions> preferencesStoreProvider) {
    return new LocalDataSourceFactory(module, persistentStorageProvider, preferencesStoreProvider);
  }
}
