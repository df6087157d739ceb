/*
 * Supplies a VisitApi on demand. It hands one ApiHolder<Api>, one PersistentStorage and one
 * UserSession, each pulled from its provider, to VisitModule.provideVisitRepository. Nothing is
 * cached here, so every get() runs the module method again. Whether the arguments are shared
 * instances depends on the providers passed in.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.VisitModule;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.VisitApi;
import com.redmadrobot.plazius.session.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<VisitApi> {
  private final VisitModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  private final Provider<UserSession> networkClient;

  public AccountRepositoryFactory(VisitModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> networkClient) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.networkClient = networkClient;
  }

  @Override
  public VisitApi get() {
    return provide();
  }

  /**
   * Providers are asked in argument order: apiHolder, then storage, then networkClient. If the
   * module returns null, callers get a NullPointerException carrying the message below instead of
   * a null VisitApi.
   */
  public VisitApi provide() {
    return Preconditions.checkNotNull(module.provideVisitRepository(apiHolder.get(), storage.get(), networkClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VisitApi> create(VisitModule module,
      Provider<ApiHolder<Api>> apiHolder, Provider<PersistentStorage> storage,
      Provider<UserSession> networkClient) {
    return new AccountRepositoryFactory(module, apiHolder, storage, networkClient);
  }
}
