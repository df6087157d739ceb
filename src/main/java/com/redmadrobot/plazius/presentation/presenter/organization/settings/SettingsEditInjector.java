/*
 * Puts an AnalyticsTracker into the analytics field of a RanksAboutPresenter. injectMembers takes
 * one tracker from the provider on each call and passes it to the static setter.
 */
package com.redmadrobot.plazius.presentation.presenter.organization.settings;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter;
public final class SettingsEditInjector implements MembersInjector<RanksAboutPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> trackerProvider;

  public SettingsEditInjector(javax.inject.Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(RanksAboutPresenter instance) {
    setEditTracker(instance, trackerProvider.get());
  }


    /**
     * RanksAboutPresenter is in another package, so analytics must be public for this direct write
     * to compile. A null target throws NullPointerException.
     */
    public static void setEditTracker(RanksAboutPresenter editTracker, AnalyticsTracker tracker) {
        editTracker.analytics = tracker;
    }
}
