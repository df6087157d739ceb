/*
 * Supplies a RatingApi from WaiterModule.createWaiterRepository, feeding it an ApiHolder<Api>,
 * PersistentStorage and UserSession taken from providers when asked. get() and provide() run the
 * same path, and create() is the static way to build the factory. The module is held for the
 * factory's lifetime, while the dependencies are resolved only at call time.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.RatingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoryRepositoryFactory implements Factory {
  private final WaiterModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> persistentStorage;

  private final Provider<UserSession> userSession;

  public HistoryRepositoryFactory(
      WaiterModule module,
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

  public RatingApi provide() {
    // Arguments resolve left to right. If the module returns null, NullPointerException with the
    // message below is thrown rather than null being passed on.
    return Preconditions.checkNotNull(module.createWaiterRepository(
        apiHolder.get(), persistentStorage.get(), userSession.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingApi> create(
      WaiterModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> persistentStorage,
      Provider<UserSession> userSession) {
    return new HistoryRepositoryFactory(module, apiHolder, persistentStorage, userSession);
  }
}
