/*
 * Assembles a FavoritesScreenUseCase by passing six dependencies to FavoritesScreenModule: the
 * place and toggle use cases, a location repository, a ResourceProvider, an AnalyticsTracker and a
 * CrashReporter. Each dependency arrives as a Provider held in a final field and is resolved only
 * inside get(). The use cases are themselves reached through providers, so whatever builds them
 * runs only when this factory's get() asks for them.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;

public final class FavoritesScreenModule_ProvideFavoritesUseCaseFactory implements Factory<FavoritesScreenUseCase> {
  private final FavoritesScreenModule module;

  private final Provider<FavoritesPlaceUseCase> favoritesPlaceUseCaseProvider;

  private final Provider<FavoritesToggleUseCase> favoriteToggleUseCaseProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores each provider without calling it, so creating this factory never triggers construction
   * of any dependency.
   */
  public FavoritesScreenModule_ProvideFavoritesUseCaseFactory(FavoritesScreenModule module,
      Provider<FavoritesPlaceUseCase> favoritesPlaceUseCaseProvider,
      Provider<FavoritesToggleUseCase> favoriteToggleUseCaseProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.favoritesPlaceUseCaseProvider = favoritesPlaceUseCaseProvider;
    this.favoriteToggleUseCaseProvider = favoriteToggleUseCaseProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public FavoritesScreenUseCase get() {
    // The six get() calls run left to right before the module method is entered. If an earlier
    // provider throws, the later ones are never resolved. The non-null check then turns a null use
    // case into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFavoritesUseCase(favoritesPlaceUseCaseProvider.get(), favoriteToggleUseCaseProvider.get(), locationRepositoryProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same seven arguments in the same order as the constructor and only forwards them.
   */
  public static Factory<FavoritesScreenUseCase> create(FavoritesScreenModule module,
      Provider<FavoritesPlaceUseCase> favoritesPlaceUseCaseProvider,
      Provider<FavoritesToggleUseCase> favoriteToggleUseCaseProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new FavoritesScreenModule_ProvideFavoritesUseCaseFactory(module, favoritesPlaceUseCaseProvider, favoriteToggleUseCaseProvider, locationRepositoryProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }
}
