/*
 * Injects a PlacesListMapPresenter, which the calls below show is a BaseMapPresenter: the six
 * inherited fields are set through BaseMapPresenter_MembersInjector's static setters and its own
 * field, useCase, through injectUseCase. The constructor, reached via create, takes seven
 * providers, the first six in the same order the base injector uses and the PlacesUseCase provider
 * last. No base injector object is created; only its static methods are used.
 */
package ru.evnovel.guestapp.presentation.presenter.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

public final class PlacesListMapPresenter_MembersInjector implements MembersInjector<PlacesListMapPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * The one provider with no counterpart in the base injector; it feeds the subclass's own field.
   */
  private final Provider<PlacesUseCase> useCaseProvider;

  public PlacesListMapPresenter_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PlacesUseCase> useCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<PlacesListMapPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<PlacesUseCase> useCaseProvider) {
    return new PlacesListMapPresenter_MembersInjector(
        analyticsProvider,
        eventDurationTrackerProvider,
        resourceManagerProvider,
        mapUseCaseProvider,
        markerCacheProvider,
        crashReporterProvider,
        useCaseProvider);
  }

  /**
   * Inherited fields are filled before useCase, so a provider that throws in the base group leaves
   * useCase unset. This method does not call the base injectMembers, so a field added to
   * BaseMapPresenter and its injector would stay unset on this presenter unless a matching call is
   * added here.
   */
  @Override
  public void injectMembers(PlacesListMapPresenter instance) {
    BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
    BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
    BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
    BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Writes the field directly, so useCase must be visible to this package; a null from the
   * provider is stored without a check.
   */
  public static void injectUseCase(PlacesListMapPresenter instance, PlacesUseCase useCase) {
    instance.useCase = useCase;
  }
}
