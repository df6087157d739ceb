/*
 * Provides a PlacesMapCameraUseCase by passing the MapPlacesApi from profileInteractorProvider to
 * MapModule2.provideMapCameraUseCase. get() forwards to provideScreenController(), and nothing is
 * cached, so each call fetches the MapPlacesApi and runs the module again. The result type matches
 * ScreenViewModelFactory's screenControllerProvider.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.evnovel.repository2.MapPlacesApi;
import javax.inject.Provider;

public final class ScreenControllerFactory implements Factory<PlacesMapCameraUseCase> {
  private final MapModule2 module;

  private final Provider<MapPlacesApi> profileInteractorProvider;

  public ScreenControllerFactory(MapModule2 module,
      Provider<MapPlacesApi> profileInteractorProvider) {
    this.module = module;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override public PlacesMapCameraUseCase get() {
    return provideScreenController();
  }

  public PlacesMapCameraUseCase provideScreenController() {
    // A null module result throws a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideMapCameraUseCase(
                profileInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlacesMapCameraUseCase> create(MapModule2 module,
      Provider<MapPlacesApi> profileInteractorProvider) {
    return new ScreenControllerFactory(module, profileInteractorProvider);
  }
}
