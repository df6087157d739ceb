/*
 * Sets the analytics field of a CheckPromoPresenter from an AnalyticsTracker provider, with one
 * get() per injectMembers call.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class ProfileInjector implements dagger.MembersInjector<CheckPromoPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public ProfileInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(CheckPromoPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * Can be used on its own to set the tracker directly; it stores whatever it is given, null
     * included.
     */
    public static void injectAnalytics(CheckPromoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
