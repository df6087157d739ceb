/*
 * Assembles a PlacesLoadUseCase through MapModule2.providePlacesUseCase from ten inputs, each
 * drawn from a provider stored at construction. The inputs are the camera use case, the location2
 * LocationProvider, a LocationApi, a CoachUseCase, a MapPlacesApi, a SettingsApi, an
 * AnalyticsTracker, FeatureToggles, a ResourceProvider and a CrashReporter. get() forwards to
 * provideScreenViewModel(), which fetches all ten and calls the module. Nothing is cached, so each
 * call repeats every fetch. Because the inputs come from providers, the constructor does not need
 * them ready; they only have to resolve when a value is requested.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.LocationApi;
import com.redmadrobot.evnovel.repository2.MapPlacesApi;
import com.redmadrobot.evnovel.repository2.SettingsApi;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.evnovel.location2.LocationProvider;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.plazius.location2.PlacesLoadUseCase;
import javax.inject.Provider;

public final class ScreenViewModelFactory implements Factory<PlacesLoadUseCase> {
  private final MapModule2 module;

  private final Provider<PlacesMapCameraUseCase> screenControllerProvider;

  /**
   * screenStateProvider yields com.redmadrobot.evnovel.location2.LocationProvider, the type
   * ScreenStateFactory produces, not the plazius.location type of the same simple name.
   */
  private final Provider<LocationProvider> screenStateProvider;

  private final Provider<LocationApi> locationSourceProvider;

  private final Provider<CoachUseCase> dataSourceBindingProvider;

  private final Provider<MapPlacesApi> profileInteractorProvider;

  private final Provider<SettingsApi> profileSourceProvider;

  /**
   * interactorBindingProvider yields an AnalyticsTracker, not the InformationUseCase that
   * InteractorFactory produces.
   */
  private final Provider<AnalyticsTracker> interactorBindingProvider;

  private final Provider<FeatureToggles> settingsCacheProvider;

  private final Provider<ResourceProvider> trackerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * The eleven parameters are passed on in the same order to the constructor from create() and,
   * without the module, to providePlacesUseCase. Since every provider's type argument is distinct,
   * a swapped pair fails type checking.
   */
  public ScreenViewModelFactory(MapModule2 module,
      Provider<PlacesMapCameraUseCase> screenControllerProvider,
      Provider<LocationProvider> screenStateProvider,
      Provider<LocationApi> locationSourceProvider,
      Provider<CoachUseCase> dataSourceBindingProvider,
      Provider<MapPlacesApi> profileInteractorProvider,
      Provider<SettingsApi> profileSourceProvider,
      Provider<AnalyticsTracker> interactorBindingProvider,
      Provider<FeatureToggles> settingsCacheProvider,
      Provider<ResourceProvider> trackerCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.screenControllerProvider = screenControllerProvider;
    this.screenStateProvider = screenStateProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.dataSourceBindingProvider = dataSourceBindingProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.profileSourceProvider = profileSourceProvider;
    this.interactorBindingProvider = interactorBindingProvider;
    this.settingsCacheProvider = settingsCacheProvider;
    this.trackerCacheProvider = trackerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override public PlacesLoadUseCase get() {
    return provideScreenViewModel();
  }

  public PlacesLoadUseCase provideScreenViewModel() {
    // The ten values are fetched in argument order before the module runs. If one provider throws,
    // the later ones are not asked and the module is not called. A null module result throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.providePlacesUseCase(
                screenControllerProvider.get(), 
                screenStateProvider.get(), 
                locationSourceProvider.get(), 
                dataSourceBindingProvider.get(), 
                profileInteractorProvider.get(), 
                profileSourceProvider.get(), 
                interactorBindingProvider.get(), 
                settingsCacheProvider.get(), 
                trackerCacheProvider.get(), 
                crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlacesLoadUseCase> create(MapModule2 module,
      Provider<PlacesMapCameraUseCase> screenControllerProvider,
      Provider<LocationProvider> screenStateProvider,
      Provider<LocationApi> locationSourceProvider,
      Provider<CoachUseCase> dataSourceBindingProvider,
      Provider<MapPlacesApi> profileInteractorProvider,
      Provider<SettingsApi> profileSourceProvider,
      Provider<AnalyticsTracker> interactorBindingProvider,
      Provider<FeatureToggles> settingsCacheProvider,
      Provider<ResourceProvider> trackerCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new ScreenViewModelFactory(module, screenControllerProvider, screenStateProvider, locationSourceProvider, dataSourceBindingProvider, profileInteractorProvider, profileSourceProvider, interactorBindingProvider, settingsCacheProvider, trackerCacheProvider, crashReporterProvider);
  }
}
