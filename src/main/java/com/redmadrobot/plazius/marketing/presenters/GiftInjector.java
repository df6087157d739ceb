/*
 * Fills the analytics field of a GiftGroupPresenter for Dagger: injectMembers takes one
 * AnalyticsTracker from the stored Provider and passes it to the static injectAnalytics, which can
 * also be called alone.
 */
package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.marketing.presenters.GiftGroupPresenter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class GiftInjector implements MembersInjector<GiftGroupPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GiftInjector(javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(GiftGroupPresenter instance) {
    // get is called on each injection, not once at construction.
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }


    public static void injectAnalytics(GiftGroupPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
    
}
