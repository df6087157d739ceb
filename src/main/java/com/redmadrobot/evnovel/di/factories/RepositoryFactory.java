/*
 * Supplies an ApiMarker by passing the ApiHolder for Api, PersistentStorage and a UserSession to
 * the module's provideAuthRepository method, each fetched from its provider at call time. The
 * class holds only the module and the three providers, so every get() repeats the lookups and the
 * module call.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.ApiMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ApiMarker> {
  private final AppModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  /**
   * Holds the UserSession passed as the third argument of provideAuthRepository.
   */
  private final Provider<UserSession> connectionProvider;

  public RepositoryFactory(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage,
      Provider<UserSession> connectionProvider) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public ApiMarker get() {
    return provide();
  }

  public ApiMarker provide() {
    // A null ApiMarker from the module causes a NullPointerException.
    return Preconditions.checkNotNull(module.provideAuthRepository(apiHolder.get(), storage.get(), connectionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiMarker> create(AppModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage,
      Provider<UserSession> connectionProvider) {
    return new RepositoryFactory(module, apiHolder, storage, connectionProvider);
  }
}
