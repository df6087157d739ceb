/*
 * Creates the LocationPermissions binding for Dagger by passing a Context to
 * AppModule.providePermissionManager. The Context is taken from its provider each time provide
 * runs, and a null result is rejected.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class NetworkSourceFactory implements dagger.internal.Factory<com.redmadrobot.plazius.permissions.LocationPermissions> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<android.content.Context> contextProvider;

  public NetworkSourceFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.redmadrobot.plazius.permissions.LocationPermissions get() {
    return provide();
  }

  public com.redmadrobot.plazius.permissions.LocationPermissions provide() {
    // Nothing is cached here, so two get() calls invoke the module twice. Whether they share an
    // object depends on the module method.
    return dagger.internal.Preconditions.checkNotNull(module.providePermissionManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.redmadrobot.plazius.permissions.LocationPermissions> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider) {
    return new NetworkSourceFactory(module, contextProvider);
  }
}
