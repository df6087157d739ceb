/*
 * Supplies a LocationErrorHelper to Dagger. AppModule.provideGeoPermissionChecker receives a
 * LocationPermissions read from networkSourceProvider on each request. The factory keeps no
 * helper, so each call reaches the module again.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class NetworkInfoFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.extensions.LocationErrorHelper> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  /**
   * Yields the LocationPermissions passed to the module. It is not called until provide runs.
   */
  private final Provider<com.redmadrobot.plazius.permissions.LocationPermissions> networkSourceProvider;

  public NetworkInfoFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.permissions.LocationPermissions> networkSourceProvider) {
    this.module = module;
    this.networkSourceProvider = networkSourceProvider;
  }

  @Override
  public com.redmadrobot.evnovel.extensions.LocationErrorHelper get() {
    return provide();
  }

  public com.redmadrobot.evnovel.extensions.LocationErrorHelper provide() {
    // A null result from the module throws NullPointerException with the message in this call.
    return dagger.internal.Preconditions.checkNotNull(module.provideGeoPermissionChecker(networkSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.redmadrobot.evnovel.extensions.LocationErrorHelper> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.permissions.LocationPermissions> networkSourceProvider) {
    return new NetworkInfoFactory(module, networkSourceProvider);
  }
}
