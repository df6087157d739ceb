/*
 * Supplies a LocationProvider by passing the LocationPermissions from its provider to the module's
 * providePermissionsRequester method, rejecting null with a NullPointerException.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.location.LocationProvider;
import com.redmadrobot.plazius.permissions.LocationPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<LocationProvider> {
  private final AppModule module;

  /**
   * Holds the LocationPermissions source. Its get() runs on every provide() call, because this
   * class keeps no result.
   */
  private final Provider<LocationPermissions> dataSource;

  public DataSourceFactory(AppModule module, Provider<LocationPermissions> dataSource) {
    this.module = module;
    this.dataSource = dataSource;
  }

  @Override
  public LocationProvider get() {
    return provide();
  }

  public LocationProvider provide() {
    // A failure from dataSource.get() propagates out of get() unchanged, and the module is not
    // called.
    return Preconditions.checkNotNull(module.providePermissionsRequester(dataSource.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(AppModule module,
      Provider<LocationPermissions> dataSource) {
    return new DataSourceFactory(module, dataSource);
  }
}
