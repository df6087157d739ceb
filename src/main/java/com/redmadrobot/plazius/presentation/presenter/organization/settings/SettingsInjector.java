/*
 * Fills three fields of a PlaceRankPresenter from separate javax.inject providers: a
 * ResourceProvider, a LocationPermissions and an AnalyticsTracker. injectMembers asks each
 * provider once per call, in that order. Each result goes to a public static setter that writes
 * exactly one field, and those setters can also be called without an injector instance.
 */
package com.redmadrobot.plazius.presentation.presenter.organization.settings;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.PlaceRankPresenter;

public final class SettingsInjector implements MembersInjector<PlaceRankPresenter> {

  private final javax.inject.Provider<ResourceProvider> repositoryProvider;
  private final javax.inject.Provider<LocationPermissions> settingsTrackerProvider;
  private final javax.inject.Provider<AnalyticsTracker> trackerProvider;

  public SettingsInjector(javax.inject.Provider<ResourceProvider> repositoryProvider, javax.inject.Provider<LocationPermissions> settingsTrackerProvider, javax.inject.Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsTrackerProvider = settingsTrackerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(PlaceRankPresenter instance) {
    // Values are resolved here, at injection time, rather than in the constructor. The provider's
    // binding therefore decides whether each presenter gets a fresh object or a shared one.
    setSettingsRepository(instance, repositoryProvider.get());
    setSettingsNavigator(instance, settingsTrackerProvider.get());
    setSettingsTracker(instance, trackerProvider.get());
  }


    public static void setSettingsRepository(PlaceRankPresenter target, ResourceProvider repository) {
        target.resourceManager = repository;
    }

    /**
     * Go by the types, not the names: this stores the LocationPermissions into permissionsManager.
     * The target is in another package, so that field must be public.
     */
    public static void setSettingsNavigator(PlaceRankPresenter navigator, LocationPermissions settingsTracker) {
        navigator.permissionsManager = settingsTracker;
    }

    public static void setSettingsTracker(PlaceRankPresenter settingsTracker, AnalyticsTracker tracker) {
        settingsTracker.analytics = tracker;
    }
}
