/*
 * Builds a SearchUseCase on demand by taking one value from each of seven providers and handing
 * them to MainSearchModule.provideSearchTagsUseCase. The constructor and the static create method
 * only store the module and the providers. No dependency is resolved until get is called. Each get
 * call asks every provider again, so whether the repositories are shared between use cases depends
 * on how those providers are scoped. A null from the module method becomes a NullPointerException
 * rather than being returned.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.PlaceTagRepository;
import ru.evnovel.guestapp.repository.SearchRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;

public final class MainSearchModule_ProvideSearchTagsUseCaseFactory implements Factory<SearchUseCase> {
  /**
   * The module whose provideSearchTagsUseCase method does the actual construction; every get call
   * reuses it.
   */
  private final MainSearchModule module;

  private final Provider<PlaceTagRepository> tagRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Despite its name, this supplies a ResourceProvider, which is the fifth argument to
   * provideSearchTagsUseCase.
   */
  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public MainSearchModule_ProvideSearchTagsUseCaseFactory(MainSearchModule module,
      Provider<PlaceTagRepository> tagRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public SearchUseCase get() {
    // Arguments are resolved left to right, from the tag repository first to the crash reporter
    // last, so a provider that throws stops the later ones from being asked. If the module returns
    // null, checkNotNull throws a NullPointerException carrying the message below.
    return checkNotNull(
        module.provideSearchTagsUseCase(tagRepositoryProvider.get(),
            searchRepositoryProvider.get(),
            favoritePlacesRepositoryProvider.get(),
            locationRepositoryProvider.get(),
            resourceManagerProvider.get(),
            analyticsProvider.get(),
            crashReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the new instance typed as Factory, taking its arguments in the
   * same order as the constructor.
   */
  public static Factory<SearchUseCase> create(MainSearchModule module,
      Provider<PlaceTagRepository> tagRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MainSearchModule_ProvideSearchTagsUseCaseFactory(module, tagRepositoryProvider,
        searchRepositoryProvider, favoritePlacesRepositoryProvider, locationRepositoryProvider,
        resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }
}
