/*
 * Provides a LocationUseCase by handing the LocationApi from locationSourceProvider to
 * LocationModule.provideLocationUseCase. Its Factory<LocationUseCase> matches the provider
 * ScreenStateFactory takes. Each get() fetches the LocationApi and calls the module anew, keeping
 * nothing.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.repository2.LocationApi;
import com.redmadrobot.plazius.location2.LocationUseCase;
import javax.inject.Provider;

public final class LocationMapperFactory implements Factory<LocationUseCase> {
  private final LocationModule module;

  private final Provider<LocationApi> locationSourceProvider;

  public LocationMapperFactory(LocationModule module,
      Provider<LocationApi> locationSourceProvider) {
    this.module = module;
    this.locationSourceProvider = locationSourceProvider;
  }

  @Override public LocationUseCase get() {
    return provideLocationMapper();
  }

  public LocationUseCase provideLocationMapper() {
    // A null module result becomes a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideLocationUseCase(
                locationSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationUseCase> create(LocationModule module,
      Provider<LocationApi> locationSourceProvider) {
    return new LocationMapperFactory(module, locationSourceProvider);
  }
}
