/*
 * Provides a PushRepository by handing an ApiHolder<Api>, a GsonFactory, a PersistentStorage and a
 * UserSession to PushUseCaseFactory.createPushRepository. Its output type is the first input of
 * the two push use-case factories in this package, which each take a Provider<PushRepository>.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.plazius.session.UserSession;

import ru.evnovel.guestapp.repository.notification.PushRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushRepositoryFactory implements Factory<PushRepository> {
  private final PushUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Provider of the GsonFactory given to the module as its second argument; no other factory in
   * this package takes one.
   */
  private final Provider<GsonFactory> gsonFactory;

  private final Provider<PersistentStorage> storage;

  private final Provider<UserSession> networkClient;

  public PushRepositoryFactory(PushUseCaseFactory module, Provider<ApiHolder<Api>> apiHolder,
      Provider<GsonFactory> gsonFactory, Provider<PersistentStorage> storage,
      Provider<UserSession> networkClient) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.gsonFactory = gsonFactory;
    this.storage = storage;
    this.networkClient = networkClient;
  }

  @Override
  public PushRepository get() {
    return provide();
  }

  /**
   * Every call resolves all four providers and runs the module method again, so repeated get()
   * calls yield whatever the module returns each time. A null result is refused with a
   * NullPointerException.
   */
  public PushRepository provide() {
    return Preconditions.checkNotNull(module.createPushRepository(apiHolder.get(), gsonFactory.get(), storage.get(), networkClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRepository> create(PushUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<GsonFactory> gsonFactory,
      Provider<PersistentStorage> storage, Provider<UserSession> networkClient) {
    return new PushRepositoryFactory(module, apiHolder, gsonFactory, storage, networkClient);
  }
}
