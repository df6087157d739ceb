/*
 * Creates an OnboardingStorage by passing a ResourceProvider and a PersistentStorage to
 * ResourceModule.createResourceRepository. ChequeFlowFactory and PaymentFlowFactory both take that
 * storage type as an input. get() forwards to provideSession(), which reads both providers on each
 * call and refuses a null result.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.ResourceModule;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.OnboardingStorage;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

public final class PrimaryRepositoryFactory implements dagger.internal.Factory<OnboardingStorage> {
  private final ResourceModule module;

  private final javax.inject.Provider<ResourceProvider> sessionProvider;

  private final javax.inject.Provider<PersistentStorage> storageProvider;

  public PrimaryRepositoryFactory(
      ResourceModule module,
      javax.inject.Provider<ResourceProvider> sessionProvider,
      javax.inject.Provider<PersistentStorage> storageProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public OnboardingStorage get() {
    return provideSession();
  }

  public OnboardingStorage provideSession() {
    // sessionProvider supplies the ResourceProvider and is read first, then storageProvider.
    // Nothing is cached, and a null module result throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.createResourceRepository(sessionProvider.get(), storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same two providers in the same order.
   */
  public static dagger.internal.Factory<OnboardingStorage> create(
      ResourceModule module,
      javax.inject.Provider<ResourceProvider> sessionProvider,
      javax.inject.Provider<PersistentStorage> storageProvider) {
    return new PrimaryRepositoryFactory(module, sessionProvider, storageProvider);
  }
}
