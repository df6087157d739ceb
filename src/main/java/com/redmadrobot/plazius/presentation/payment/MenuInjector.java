/*
 * Fills the analytics field of an AboutSecurityPresenter, taking one AnalyticsTracker from the
 * provider per injectMembers call.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class MenuInjector implements dagger.MembersInjector<AboutSecurityPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public MenuInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(AboutSecurityPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * Same-package field write with no null check, so a null tracker is stored as is.
     */
    public static void injectAnalytics(AboutSecurityPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
