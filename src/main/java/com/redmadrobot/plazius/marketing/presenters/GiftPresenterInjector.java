/*
 * Fills the analytics field of a GiftAnalyticsPresenter for Dagger: injectMembers takes one
 * AnalyticsTracker from the stored Provider and hands it to the static injectAnalytics, which can
 * also be called alone.
 */
package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.marketing.presenters.GiftAnalyticsPresenter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class GiftPresenterInjector implements MembersInjector<GiftAnalyticsPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GiftPresenterInjector(javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(GiftAnalyticsPresenter instance) {
    // The Provider is asked again on every injectMembers call.
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }


    public static void injectAnalytics(GiftAnalyticsPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

}
