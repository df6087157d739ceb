/*
 * Injects an EventDurationTracker and an AnalyticsTracker into an existing CheckInTablePresenter,
 * keeping one Provider for each and writing the values they return through two static inject
 * methods.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;

import javax.inject.Provider;

public final class CheckInTablePresenter_MembersInjector implements MembersInjector<CheckInTablePresenter> {
  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public CheckInTablePresenter_MembersInjector(
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CheckInTablePresenter> create(
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CheckInTablePresenter_MembersInjector(eventDurationTrackerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CheckInTablePresenter instance) {
    // The duration tracker is fetched and set before the analytics tracker; a failure in the first
    // get() leaves both fields untouched, and a failure in the second leaves only analytics unset.
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectEventDurationTracker(CheckInTablePresenter instance,
      EventDurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  public static void injectAnalytics(CheckInTablePresenter instance, AnalyticsTracker analytics) {
    // Overwrites any existing value, so a later injection swaps in whatever the Provider returns
    // next.
    instance.analytics = analytics;
  }
}
