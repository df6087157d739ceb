/*
 * Fills the dependency fields of an already constructed FavoritesPresenter for Dagger. Seven
 * Providers are captured when the injector is built, either through the constructor or the create
 * method. Each injectMembers call pulls one value from every provider. Six of those values go into
 * fields belonging to the map presenter base and are written through
 * BaseMapPresenter_MembersInjector's static helpers. The seventh goes straight into the
 * presenter's own useCase field. The injector keeps no state beyond its providers, so one instance
 * can inject many presenters.
 */
package ru.evnovel.guestapp.ui.features.favorites;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

public final class FavoritesPresenter_MembersInjector
    implements MembersInjector<FavoritesPresenter> {
  /**
   * The providers from this one through crashReporterProvider serve the base presenter's fields;
   * only useCaseProvider targets a field that FavoritesPresenter declares itself.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<FavoritesScreenUseCase> useCaseProvider;

  public FavoritesPresenter_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<FavoritesScreenUseCase> useCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Static equivalent of the constructor; arguments are passed positionally, so their order must
   * match the constructor's parameter list.
   */
  public static MembersInjector<FavoritesPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<FavoritesScreenUseCase> useCaseProvider) {
    return new FavoritesPresenter_MembersInjector(
        analyticsProvider,
        eventDurationTrackerProvider,
        resourceManagerProvider,
        mapUseCaseProvider,
        markerCacheProvider,
        crashReporterProvider,
        useCaseProvider);
  }

  @Override
  public void injectMembers(FavoritesPresenter instance) {
    // Each get() runs at injection time, not when the injector is built, so each provider's own
    // binding decides what every injected presenter receives.
    BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseMapPresenter_MembersInjector.injectEventDurationTracker(
        instance, eventDurationTrackerProvider.get());
    BaseMapPresenter_MembersInjector.injectResourceManager(
        instance, resourceManagerProvider.get());
    BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
    BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
    BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
    // Direct field write, which compiles only because useCase is not private and this class is in
    // the same package as FavoritesPresenter.
    instance.useCase = useCaseProvider.get();
  }

  /**
   * Lets another injector, such as one for a subclass, set useCase with a ready value, the same
   * way the base helpers are reused above.
   */
  public static void injectUseCase(
      FavoritesPresenter instance, FavoritesScreenUseCase useCase) {
    instance.useCase = useCase;
  }
}
