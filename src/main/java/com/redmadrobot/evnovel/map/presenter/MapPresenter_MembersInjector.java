/*
 * Dagger members injector for MapPresenter in this package. It stores providers for location
 * permissions, the coach use case and analytics. injectMembers fetches one value from each and
 * writes it to the presenter's field through the matching static setter. Every call fetches
 * afresh, so a second injection replaces all three fields.
 */
package com.redmadrobot.evnovel.map.presenter;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.permissions.LocationPermissions;

import javax.inject.Provider;

/**
 * Sets the injected fields of MapPresenter, which is created outside the graph.
 */
public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<LocationPermissions> permissionsManagerProvider;

  private final Provider<CoachUseCase> coachUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public MapPresenter_MembersInjector(Provider<LocationPermissions> permissionsManagerProvider, Provider<CoachUseCase> coachUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.coachUseCaseProvider = coachUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MapPresenter> create(Provider<LocationPermissions> permissionsManagerProvider, Provider<CoachUseCase> coachUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new MapPresenter_MembersInjector(permissionsManagerProvider, coachUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // Fields are written permissions first, then coach, then analytics. A failure part way leaves
    // the earlier ones set and the later ones untouched.
    injectPermissionManager(instance, permissionsManagerProvider.get());
    injectCheckCoachUseCase(instance, coachUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPermissionManager(MapPresenter instance, LocationPermissions permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  /**
   * Writes the coachUseCase field. Each static setter can also set a single field without an
   * injector instance.
   */
  public static void injectCheckCoachUseCase(MapPresenter instance, CoachUseCase coachUseCase) {
    instance.coachUseCase = coachUseCase;
  }

  public static void injectAnalytics(MapPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
