/*
 * Sets the analytics field of a CheckinTablePresenter with one AnalyticsTracker drawn from the
 * provider per injectMembers call.
 */
package com.redmadrobot.plazius.presentation.presenter.nfc;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import com.redmadrobot.plazius.p.CheckinTablePresenter;
public final class CheckinTableInjector implements dagger.MembersInjector<CheckinTablePresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public CheckinTableInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(CheckinTablePresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * Writes a field of a presenter in another package, so that field must be public; a null
     * tracker is stored as is.
     */
    public static void injectAnalytics(CheckinTablePresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
