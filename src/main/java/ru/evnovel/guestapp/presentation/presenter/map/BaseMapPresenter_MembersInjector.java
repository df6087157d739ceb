/*
 * Injects six fields into a BaseMapPresenter for any view type T bounded by BaseMapView: the
 * providers held by the constructor are read in injectMembers and each value goes to a static
 * setter that writes one field. The setters are generic static methods, so they accept any
 * BaseMapPresenter<T>, including subclass instances, which is how the PlacesListMapPresenter
 * injector fills the same inherited fields without repeating the assignments. T is erased at
 * runtime and only makes the signatures line up.
 */
package ru.evnovel.guestapp.presentation.presenter.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import ru.evnovel.guestapp.presentation.view.map.BaseMapView;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

/**
 * One injector instance serves the single T chosen by whoever calls create; the providers
 * themselves do not depend on T.
 */
public final class BaseMapPresenter_MembersInjector<T extends BaseMapView> implements MembersInjector<BaseMapPresenter<T>> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public BaseMapPresenter_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * create declares its own T, inferred from the target type at the call site, so this one method
   * yields injectors for every BaseMapView subtype.
   */
  public static <T extends BaseMapView> MembersInjector<BaseMapPresenter<T>> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider,
      Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new BaseMapPresenter_MembersInjector<T>(
        analyticsProvider,
        eventDurationTrackerProvider,
        resourceManagerProvider,
        mapUseCaseProvider,
        markerCacheProvider,
        crashReporterProvider);
  }

  /**
   * Order matters on failure: if markerCacheProvider.get() throws, analytics,
   * eventDurationTracker, resourceManager and mapUseCase are already set while markerCache and
   * crashReporter are not.
   */
  @Override
  public void injectMembers(BaseMapPresenter<T> instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectMapUseCase(instance, mapUseCaseProvider.get());
    injectMarkerCache(instance, markerCacheProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static <T extends BaseMapView> void injectAnalytics(
      BaseMapPresenter<T> instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static <T extends BaseMapView> void injectEventDurationTracker(
      BaseMapPresenter<T> instance, EventDurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  public static <T extends BaseMapView> void injectResourceManager(
      BaseMapPresenter<T> instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static <T extends BaseMapView> void injectMapUseCase(
      BaseMapPresenter<T> instance, MapLocationUseCase mapUseCase) {
    instance.mapUseCase = mapUseCase;
  }

  /**
   * This setter and its siblings are also called from PlacesListMapPresenter_MembersInjector, so
   * changing a name or parameter list here breaks that class too.
   */
  public static <T extends BaseMapView> void injectMarkerCache(
          BaseMapPresenter<T> instance, MarkerCache markerCache) {
    instance.markerCache = markerCache;
  }

  public static <T extends BaseMapView> void injectCrashReporter(
      BaseMapPresenter<T> instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
