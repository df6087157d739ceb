/*
 * Supplies a SearchApi built by SearchModule.createSearchRepository from an ApiHolder<Api>,
 * PersistentStorage and UserSession, each resolved through its provider at request time. get()
 * returns whatever provide() returns, and create() is a static alternative to the constructor.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChequeRepositoryFactory implements Factory {
  private final SearchModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> persistentStorage;

  private final Provider<UserSession> userSession;

  public ChequeRepositoryFactory(
      SearchModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> persistentStorage,
      Provider<UserSession> userSession) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.persistentStorage = persistentStorage;
    this.userSession = userSession;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public SearchApi provide() {
    // All three providers are read on every call, in argument order. Whether the same storage or
    // session object comes back each time is decided by those providers, not here. A null from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(module.createSearchRepository(
        apiHolder.get(), persistentStorage.get(), userSession.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory<SearchApi>.
   */
  public static Factory<SearchApi> create(
      SearchModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> persistentStorage,
      Provider<UserSession> userSession) {
    return new ChequeRepositoryFactory(module, apiHolder, persistentStorage, userSession);
  }
}
