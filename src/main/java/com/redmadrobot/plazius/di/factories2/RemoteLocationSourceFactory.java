/*
 * Builds a LocationApi with LocationModule.provideLocationRepository from five inputs: a
 * LocationProvider, an ApiHolder<Api>, a UserSession, a LocationPermissions and a
 * PersistentStorage, each drawn from a provider saved at construction. get() forwards to
 * provideLocationSource(), which fetches all five and calls the module. Nothing is kept, so every
 * call repeats this. Its Factory<LocationApi> fits the LocationApi input of LocationMapperFactory
 * and ScreenViewModelFactory.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.plazius.location.LocationProvider;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.evnovel.repository2.LocationApi;
import javax.inject.Provider;

public final class RemoteLocationSourceFactory implements Factory<LocationApi> {
  private final LocationModule module;

  /**
   * This LocationProvider is com.redmadrobot.plazius.location.LocationProvider. It is not the
   * com.redmadrobot.evnovel.location2 type of the same simple name that ScreenStateFactory
   * produces, and the import decides which one is meant.
   */
  private final Provider<LocationProvider> localDataSourceProvider;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<UserSession> cacheStoreProvider;

  private final Provider<LocationPermissions> preferencesStoreProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public RemoteLocationSourceFactory(LocationModule module,
      Provider<LocationProvider> localDataSourceProvider,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> cacheStoreProvider,
      Provider<LocationPermissions> preferencesStoreProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiHolderProvider = apiHolderProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override public LocationApi get() {
    return provideLocationSource();
  }

  public LocationApi provideLocationSource() {
    // The five values are fetched in argument order. A null from the module throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideLocationRepository(
                localDataSourceProvider.get(), 
                apiHolderProvider.get(), 
                cacheStoreProvider.get(), 
                preferencesStoreProvider.get(), 
                persistentStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationApi> create(LocationModule module,
      Provider<LocationProvider> localDataSourceProvider,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UserSession> cacheStoreProvider,
      Provider<LocationPermissions> preferencesStoreProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new RemoteLocationSourceFactory(module, localDataSourceProvider, apiHolderProvider, cacheStoreProvider, preferencesStoreProvider, persistentStorageProvider);
  }
}
