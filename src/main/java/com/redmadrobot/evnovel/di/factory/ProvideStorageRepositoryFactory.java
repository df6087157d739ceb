/*
 * Builds a WalletApi from an ApiHolder<Api>, a PersistentStorage and a UserSession through
 * AppUseCaseFactory.createWalletsRepository. Its inputs match ProvideSettingsRepositoryFactory's
 * exactly; only the module method and the returned type differ. Every get() re-reads all three
 * providers.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.WalletApi;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideStorageRepositoryFactory implements Factory<WalletApi> {
  private final AppUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> preferencesStorage;

  private final Provider<UserSession> requestFactory;

  /**
   * Keeps the module and providers as passed, and none is called until provideStorageRepository
   * runs.
   */
  public ProvideStorageRepositoryFactory(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> preferencesStorage,
      Provider<UserSession> requestFactory) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.preferencesStorage = preferencesStorage;
    this.requestFactory = requestFactory;
  }

  @Override
  public WalletApi get() {
    return provideStorageRepository();
  }

  /**
   * Any provider exception surfaces before the module is called. A null from
   * createWalletsRepository makes checkNotNull throw NullPointerException with the message below.
   */
  public WalletApi provideStorageRepository() {
    return Preconditions.checkNotNull(module.createWalletsRepository(apiHolder.get(), preferencesStorage.get(), requestFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the factory as Factory<WalletApi>.
   */
  public static Factory<WalletApi> create(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> preferencesStorage,
      Provider<UserSession> requestFactory) {
    return new ProvideStorageRepositoryFactory(
        module,
        apiHolder,
        preferencesStorage,
        requestFactory);
  }
}
