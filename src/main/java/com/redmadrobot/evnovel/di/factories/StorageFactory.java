/*
 * Supplies a ResourceProvider to Dagger by passing a Context to AppModule.provideResourceManager.
 * The Context is read on each request, and the result is checked for null.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class StorageFactory implements dagger.internal.Factory<com.redmadrobot.plazius.push.ResourceProvider> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<android.content.Context> contextProvider;

  public StorageFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.redmadrobot.plazius.push.ResourceProvider get() {
    return provide();
  }

  public com.redmadrobot.plazius.push.ResourceProvider provide() {
    // Several other factories in this package take a ResourceProvider as input. No instance is
    // kept here, so each get() goes back to the module.
    return dagger.internal.Preconditions.checkNotNull(module.provideResourceManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.redmadrobot.plazius.push.ResourceProvider> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }
}
