/*
 * Fills the event duration tracker and the analytics tracker of CheckInTablePresenter2 from
 * providers. injectMembers reads each provider once per call and passes the value to a static
 * setter that assigns the field directly, so the fields must stay visible to this package.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of CheckInTablePresenter2, which is created outside the graph.
 */
public final class CheckInTablePresenter2_MembersInjector implements MembersInjector<CheckInTablePresenter2> {
  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public CheckInTablePresenter2_MembersInjector(Provider<EventDurationTracker> eventDurationTrackerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<CheckInTablePresenter2> create(Provider<EventDurationTracker> eventDurationTrackerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new CheckInTablePresenter2_MembersInjector(eventDurationTrackerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CheckInTablePresenter2 instance) {
    // The duration tracker is set first; if its provider throws, analytics stays unset.
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each setter can run alone with a value already at hand.
   */
  public static void injectEventDurationTracker(CheckInTablePresenter2 instance, EventDurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  public static void injectAnalytics(CheckInTablePresenter2 instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
