/*
 * Produces a MapPlacesApi through MapModule2.provideMapInfoRepository from four inputs: an
 * ApiHolder<Api>, a PersistentStorage, an IconStore and a UserSession, each drawn from a provider
 * stored at construction. get() and provideProfileRepository() share one path and cache nothing,
 * so each call fetches all four and asks the module again. Its Factory<MapPlacesApi> matches the
 * input that ReportingServiceFactory, ScreenControllerFactory and ScreenViewModelFactory take as
 * profileInteractorProvider.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.evnovel.repository2.MapPlacesApi;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<MapPlacesApi> {
  private final MapModule2 module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<IconStore> keyValueStoreProvider;

  private final Provider<UserSession> cacheStoreProvider;

  /**
   * The constructor only stores the references. The providers are not touched until a value is
   * requested.
   */
  public ProfileRepositoryFactory(MapModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<IconStore> keyValueStoreProvider,
      Provider<UserSession> cacheStoreProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override public MapPlacesApi get() {
    return provideProfileRepository();
  }

  public MapPlacesApi provideProfileRepository() {
    // Arguments are evaluated left to right before the module call. A null result throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideMapInfoRepository(
                apiHolderProvider.get(), 
                persistentStorageProvider.get(), 
                keyValueStoreProvider.get(), 
                cacheStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPlacesApi> create(MapModule2 module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<IconStore> keyValueStoreProvider,
      Provider<UserSession> cacheStoreProvider) {
    return new ProfileRepositoryFactory(module, apiHolderProvider, persistentStorageProvider, keyValueStoreProvider, cacheStoreProvider);
  }
}
