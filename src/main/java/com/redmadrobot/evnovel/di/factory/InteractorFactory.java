/*
 * Builds a WalletsPaginationUseCase by passing a WalletApi and a LocationUseCase, fetched fresh
 * from their providers on each call, into AppUseCaseFactory.createWalletsAndLocationUseCase.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.evnovel.repository2.WalletApi;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InteractorFactory implements Factory<WalletsPaginationUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<WalletApi> sessionStore;

  private final Provider<LocationUseCase> locationDataSource;

  /**
   * Stores the module and providers without checking them, so a null argument only surfaces as a
   * NullPointerException once provide() runs.
   */
  public InteractorFactory(AppUseCaseFactory module, Provider<WalletApi> sessionStore,
      Provider<LocationUseCase> locationDataSource) {
    this.module = module;
    this.sessionStore = sessionStore;
    this.locationDataSource = locationDataSource;
  }

  @Override
  public WalletsPaginationUseCase get() {
    return provide();
  }

  /**
   * A null return from the module is rejected with a NullPointerException rather than passed on to
   * callers.
   */
  public WalletsPaginationUseCase provide() {
    return Preconditions.checkNotNull(module.createWalletsAndLocationUseCase(sessionStore.get(), locationDataSource.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletsPaginationUseCase> create(AppUseCaseFactory module,
      Provider<WalletApi> sessionStore, Provider<LocationUseCase> locationDataSource) {
    return new InteractorFactory(module, sessionStore, locationDataSource);
  }
}
