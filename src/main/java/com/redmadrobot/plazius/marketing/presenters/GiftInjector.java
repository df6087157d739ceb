package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * GiftGroupPresenter2 receives only the analytics tracker here.
 */
public final class GiftInjector implements MembersInjector<GiftGroupPresenter2> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GiftInjector(javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(GiftGroupPresenter2 instance) {
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }


    public static void injectAnalytics(GiftGroupPresenter2 instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
    
}
