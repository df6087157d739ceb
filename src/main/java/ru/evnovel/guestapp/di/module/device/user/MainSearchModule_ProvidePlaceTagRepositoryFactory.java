/*
 * Supplies a PlaceTagRepository through MainSearchModule.providePlaceTagRepository from the API
 * holder and PersistentStorage, both taken from providers only when get() runs. It shares the
 * module and the API holder type with the search repository factory in this package, but takes
 * storage instead of the user session.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.PlaceTagRepository;

public final class MainSearchModule_ProvidePlaceTagRepositoryFactory implements Factory<PlaceTagRepository> {
  private final MainSearchModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<PersistentStorage> storageProvider;

  public MainSearchModule_ProvidePlaceTagRepositoryFactory(
      MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<PersistentStorage> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PlaceTagRepository get() {
    // The API holder is resolved before storage on every call. A null module result throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePlaceTagRepository(apiProvider.get(), storageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceTagRepository> create(MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider) {
    return new MainSearchModule_ProvidePlaceTagRepositoryFactory(module, apiProvider, storageProvider);
  }
}
