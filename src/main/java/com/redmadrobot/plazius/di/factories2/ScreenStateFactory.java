/*
 * Yields a com.redmadrobot.evnovel.location2.LocationProvider from
 * MapModule2.providePlacesLocationUseCase, given the LocationUseCase drawn from
 * locationMapperProvider. get() forwards to provideScreenState(), and no result is cached. The
 * type fits ScreenViewModelFactory's screenStateProvider and differs from the plazius.location
 * LocationProvider used by RemoteLocationSourceFactory.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.location2.LocationProvider;
import com.redmadrobot.plazius.location2.LocationUseCase;
import javax.inject.Provider;

public final class ScreenStateFactory implements Factory<LocationProvider> {
  private final MapModule2 module;

  private final Provider<LocationUseCase> locationMapperProvider;

  public ScreenStateFactory(MapModule2 module,
      Provider<LocationUseCase> locationMapperProvider) {
    this.module = module;
    this.locationMapperProvider = locationMapperProvider;
  }

  @Override public LocationProvider get() {
    return provideScreenState();
  }

  public LocationProvider provideScreenState() {
    // A null from the module throws a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providePlacesLocationUseCase(
                locationMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(MapModule2 module,
      Provider<LocationUseCase> locationMapperProvider) {
    return new ScreenStateFactory(module, locationMapperProvider);
  }
}
