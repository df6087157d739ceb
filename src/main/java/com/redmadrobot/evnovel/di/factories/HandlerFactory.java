/*
 * Supplies a SettingsApi by fetching a UserSession, the ApiHolder for Api, PersistentStorage and a
 * Marker from their providers. It passes them, in that order, to the module's
 * provideProfileRepository method. Nothing is cached, so each get() re-resolves all four and calls
 * the module again, and a null result is turned into a NullPointerException.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.session.Marker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<SettingsApi> {
  private final AppModule module;

  private final Provider<UserSession> connectionProvider;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  /**
   * Holds the Marker passed as the last argument of provideProfileRepository.
   */
  private final Provider<Marker> cacheProvider;

  public HandlerFactory(AppModule module, Provider<UserSession> connectionProvider,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage, Provider<Marker> cacheProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SettingsApi get() {
    return provide();
  }

  public SettingsApi provide() {
    // If any provider throws, the later providers are skipped and the module is not called.
    return Preconditions.checkNotNull(module.provideProfileRepository(connectionProvider.get(), apiHolder.get(), storage.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsApi> create(AppModule module,
      Provider<UserSession> connectionProvider,
      Provider<ApiHolder<Api>> apiHolder, Provider<PersistentStorage> storage,
      Provider<Marker> cacheProvider) {
    return new HandlerFactory(module, connectionProvider, apiHolder, storage, cacheProvider);
  }
}
