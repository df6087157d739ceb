/*
 * Builds the map's PlacesUseCase by passing MapModule.providePlacesUseCase a location repository,
 * the network places repository, the favorite-places repository, a ResourceProvider and a
 * CrashReporter. The places repository comes through its own Provider, so its construction happens
 * only when get() resolves it. Fields are final and set once in the constructor. get() reads all
 * five providers on each call and returns the module's result without keeping it.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;

public final class MapModule_ProvidePlacesUseCaseFactory implements Factory<PlacesUseCase> {
  private final MapModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Provider of the NetworkCampaignPlacesRepository, passed second, right after the location
   * repository.
   */
  private final Provider<NetworkCampaignPlacesRepository> placeRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public MapModule_ProvidePlacesUseCaseFactory(MapModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NetworkCampaignPlacesRepository> placeRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public PlacesUseCase get() {
    // All five providers are called before the module method runs. A null PlacesUseCase triggers
    // NullPointerException with this message here rather than a later failure at the injection
    // point.
    return Preconditions.checkNotNull(module.providePlacesUseCase(locationRepositoryProvider.get(), placeRepositoryProvider.get(), favoritePlacesRepositoryProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same parameters and order as the constructor, returned as a plain Factory.
   */
  public static Factory<PlacesUseCase> create(MapModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NetworkCampaignPlacesRepository> placeRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MapModule_ProvidePlacesUseCaseFactory(module, locationRepositoryProvider, placeRepositoryProvider, favoritePlacesRepositoryProvider, resourceManagerProvider, crashReporterProvider);
  }
}
