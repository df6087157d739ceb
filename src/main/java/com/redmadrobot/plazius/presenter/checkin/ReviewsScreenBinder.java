/*
 * Sets the analytics tracker, event-duration tracker and feature toggles on this package's
 * CheckInPresenter. The constructor saves the three providers. injectMembers takes one value from
 * each and passes it to a static setter; two of those setters share the name injectRepository.
 */
package com.redmadrobot.plazius.presenter.checkin;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;

public final class ReviewsScreenBinder implements MembersInjector<CheckInPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;

  public ReviewsScreenBinder(javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider, javax.inject.Provider<FeatureToggles> appConfigManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public void injectMembers(CheckInPresenter instance) {
    // The first and third calls both read injectRepository. The AnalyticsTracker argument picks
    // the setter for analytics, and the FeatureToggles argument picks the one for
    // appConfigManager.
    injectRepository(instance, analyticsProvider.get());
    injectAnalytics(instance, eventDurationTrackerProvider.get());
    injectRepository(instance, appConfigManagerProvider.get());
  }

    public static void injectRepository(CheckInPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
    
    /**
     * Assigns the tracker directly; a null from the provider is kept.
     */
    public static void injectAnalytics(CheckInPresenter instance, EventDurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
    
    public static void injectRepository(CheckInPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
