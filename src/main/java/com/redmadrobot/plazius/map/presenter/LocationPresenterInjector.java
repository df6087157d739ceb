/*
 * Wires a MapPresenter with a LocationPermissions object, a CoachUseCase and an AnalyticsTracker
 * taken from three providers. Each injectMembers call fetches one value from each provider in that
 * order and passes it to the overload matching its type; the overloads just assign fields.
 */
package com.redmadrobot.plazius.map.presenter;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.map.presenter.MapPresenter;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;

public final class LocationPresenterInjector implements MembersInjector<MapPresenter> {

  private final javax.inject.Provider<LocationPermissions> permissionsUseCaseProvider;
  private final javax.inject.Provider<CoachUseCase> coachUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public LocationPresenterInjector(javax.inject.Provider<LocationPermissions> permissionsUseCaseProvider, javax.inject.Provider<CoachUseCase> coachUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.permissionsUseCaseProvider = permissionsUseCaseProvider;
    this.coachUseCaseProvider = coachUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // Provider results are not cached here, so a second injectMembers call asks each provider
    // again.
    inject(instance, permissionsUseCaseProvider.get());
    inject(instance, coachUseCaseProvider.get());
    inject(instance, analyticsProvider.get());
  }


    public static void inject(MapPresenter presenter, LocationPermissions permissionsUseCase) {
        // The LocationPermissions value goes into the field named permissionsManager, not one
        // matching the parameter name.
        presenter.permissionsManager = permissionsUseCase;
    }

    public static void inject(MapPresenter presenter, CoachUseCase coachUseCase) {
        presenter.coachUseCase = coachUseCase;
    }

    public static void inject(MapPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
