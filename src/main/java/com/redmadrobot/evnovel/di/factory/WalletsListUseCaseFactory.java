/*
 * Builds a WalletsListUseCase through AppUseCaseFactory.createWalletsListUseCase from a WalletApi,
 * a PersistentStorage and a LocationRepository. AppUseCaseFactory also serves the WalletUseCase
 * and WalletsPaginationUseCase factories in this package, and all three take a WalletApi provider
 * first.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.repository2.WalletApi;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletsListUseCaseFactory implements Factory<WalletsListUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<WalletApi> sessionStore;

  private final Provider<PersistentStorage> storage;

  /**
   * Provider of the LocationRepository given last to the module.
   */
  private final Provider<LocationRepository> locationRepository;

  public WalletsListUseCaseFactory(AppUseCaseFactory module,
      Provider<WalletApi> sessionStore, Provider<PersistentStorage> storage,
      Provider<LocationRepository> locationRepository) {
    this.module = module;
    this.sessionStore = sessionStore;
    this.storage = storage;
    this.locationRepository = locationRepository;
  }

  @Override
  public WalletsListUseCase get() {
    return provide();
  }

  /**
   * Each call re-resolves the three providers and runs the module again. A null WalletsListUseCase
   * is turned into a NullPointerException.
   */
  public WalletsListUseCase provide() {
    return Preconditions.checkNotNull(module.createWalletsListUseCase(sessionStore.get(), storage.get(), locationRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletsListUseCase> create(AppUseCaseFactory module,
      Provider<WalletApi> sessionStore, Provider<PersistentStorage> storage,
      Provider<LocationRepository> locationRepository) {
    return new WalletsListUseCaseFactory(module, sessionStore, storage, locationRepository);
  }
}
