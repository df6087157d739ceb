/*
 * Supplies the PlaceScreenUseCase by combining three place use cases (data, loyalty and favorite)
 * with a resource provider, an analytics tracker and a crash reporter through
 * PlaceModule.providePlaceScreenUseCase. The module and six providers are stored at construction
 * and never reassigned. Each get() draws one value from each provider, in the order the module
 * method declares them, then checks the result for null.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;

public final class PlaceModule_ProvidePlaceScreenUseCaseFactory implements Factory<PlaceScreenUseCase> {
  private final PlaceModule module;

  private final Provider<PlaceDataUseCase> placeDataUseCaseProvider;

  private final Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;

  private final Provider<PlaceFavoriteUseCase> placeFavoriteUseCaseProvider;

  /**
   * resourceManagerProvider yields a ResourceProvider; it is the fourth argument to the module,
   * after the three use cases.
   */
  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public PlaceModule_ProvidePlaceScreenUseCaseFactory(
      PlaceModule module,
      Provider<PlaceDataUseCase> placeDataUseCaseProvider,
      Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider,
      Provider<PlaceFavoriteUseCase> placeFavoriteUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.placeDataUseCaseProvider = placeDataUseCaseProvider;
    this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
    this.placeFavoriteUseCaseProvider = placeFavoriteUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public PlaceScreenUseCase get() {
    // Nothing is cached, so every get() asks all six providers again, left to right from the data
    // use case to the crash reporter, and rebuilds the use case; a null from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePlaceScreenUseCase(
            placeDataUseCaseProvider.get(),
            placeLoyaltyUseCaseProvider.get(),
            placeFavoriteUseCaseProvider.get(),
            resourceManagerProvider.get(),
            analyticsProvider.get(),
            crashReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same parameter order as the constructor; it returns the factory
   * typed as Factory<PlaceScreenUseCase>.
   */
  public static Factory<PlaceScreenUseCase> create(
      PlaceModule module,
      Provider<PlaceDataUseCase> placeDataUseCaseProvider,
      Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider,
      Provider<PlaceFavoriteUseCase> placeFavoriteUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PlaceModule_ProvidePlaceScreenUseCaseFactory(
        module,
        placeDataUseCaseProvider,
        placeLoyaltyUseCaseProvider,
        placeFavoriteUseCaseProvider,
        resourceManagerProvider,
        analyticsProvider,
        crashReporterProvider);
  }
}
