package com.redmadrobot.plazius.presentation.presenter.organization.settings;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

public final class SettingsInjector implements MembersInjector<SettingsPresenter> {

  private final javax.inject.Provider<ResourceProvider> repositoryProvider;
  private final javax.inject.Provider<LocationPermissions> settingsTrackerProvider;
  private final javax.inject.Provider<AnalyticsTracker> trackerProvider;

  public SettingsInjector(javax.inject.Provider<ResourceProvider> repositoryProvider, javax.inject.Provider<LocationPermissions> settingsTrackerProvider, javax.inject.Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsTrackerProvider = settingsTrackerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    setSettingsRepository(instance, repositoryProvider.get());
    setSettingsNavigator(instance, settingsTrackerProvider.get());
    setSettingsTracker(instance, trackerProvider.get());
  }


    /**
     * Writes the ResourceProvider straight into the presenter field, so the field must be visible
     * from this package.
     */
    public static void setSettingsRepository(SettingsPresenter target, ResourceProvider repository) {
        target.resourceProvider = repository;
    }

    /**
     * Despite the method name, this assigns the LocationPermissions field, not a navigator.
     */
    public static void setSettingsNavigator(SettingsPresenter navigator, LocationPermissions settingsTracker) {
        navigator.locationPermissions = settingsTracker;
    }

    /**
     * Sets the analytics tracker field; any tracker passed, including null, is stored as is.
     */
    public static void setSettingsTracker(SettingsPresenter settingsTracker, AnalyticsTracker tracker) {
        settingsTracker.analyticsTracker = tracker;
    }
}
