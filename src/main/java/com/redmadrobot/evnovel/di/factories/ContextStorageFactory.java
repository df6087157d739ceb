/*
 * Builds a PushHandler for Dagger by passing a Context and a ResourceProvider to
 * AppModule.provideNotificationsHelper. Both inputs are pulled from their providers only when
 * get() or provide() runs, and nothing is cached, so each call reaches the module again.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class ContextStorageFactory implements dagger.internal.Factory<com.redmadrobot.plazius.push.PushHandler> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider;

  public ContextStorageFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public com.redmadrobot.plazius.push.PushHandler get() {
    return provide();
  }

  public com.redmadrobot.plazius.push.PushHandler provide() {
    // The Context is fetched before the ResourceProvider. A null PushHandler from the module
    // becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(module.provideNotificationsHelper(contextProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, and it does not check its arguments for null.
   */
  public static dagger.internal.Factory<com.redmadrobot.plazius.push.PushHandler> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider) {
    return new ContextStorageFactory(module, contextProvider, settingsProvider);
  }
}
