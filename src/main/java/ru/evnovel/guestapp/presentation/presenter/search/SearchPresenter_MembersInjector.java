/*
 * Injects a SearchPresenter with seven dependencies from javax.inject providers: six map-related
 * fields it shares with the base map presenter, plus its own search use case. injectMembers writes
 * the six shared fields through the static setters of BaseMapPresenter_MembersInjector instead of
 * assigning them here, so they are set the same way as for the base presenter. It then sets the
 * search use case with this class's own setter. The constructor and create only store the
 * providers, which are resolved again on each injectMembers call.
 */
package ru.evnovel.guestapp.presentation.presenter.search;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.utils.MarkerCache;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<MapLocationUseCase> mapUseCaseProvider;

  private final Provider<MarkerCache> markerCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  public SearchPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider, Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider, Provider<SearchUseCase> searchUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.markerCacheProvider = markerCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<MapLocationUseCase> mapUseCaseProvider, Provider<MarkerCache> markerCacheProvider,
      Provider<CrashReporter> crashReporterProvider, Provider<SearchUseCase> searchUseCaseProvider) {
    return new SearchPresenter_MembersInjector(analyticsProvider, eventDurationTrackerProvider, resourceManagerProvider, mapUseCaseProvider, markerCacheProvider, crashReporterProvider, searchUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // Passing a SearchPresenter to these setters requires it to be assignable to their parameter
    // type. The six inherited fields are filled first, in the order analytics, duration tracker,
    // resources, map use case, marker cache, crash reporter.
    BaseMapPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    BaseMapPresenter_MembersInjector.injectResourceManager(instance, resourceManagerProvider.get());
    BaseMapPresenter_MembersInjector.injectMapUseCase(instance, mapUseCaseProvider.get());
    BaseMapPresenter_MembersInjector.injectMarkerCache(instance, markerCacheProvider.get());
    BaseMapPresenter_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
    // The search use case is set last, after every inherited field, so if any earlier get() throws
    // it stays unset.
    injectSearchUseCase(instance, searchUseCaseProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance to set only this field.
   */
  public static void injectSearchUseCase(SearchPresenter instance, SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
