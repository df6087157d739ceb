/*
 * Gives a CheckInTablePresenter2 its eventDurationTracker and analytics fields. injectMembers
 * reads the duration tracker provider first and the analytics provider second, once each per call,
 * and hands each value to the static overload for its type. Both overloads just assign.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;

public final class CheckInHistoryInjector implements MembersInjector<CheckInTablePresenter2> {

  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public CheckInHistoryInjector(javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(CheckInTablePresenter2 instance) {
    inject(instance, eventDurationTrackerProvider.get());
    inject(instance, analyticsProvider.get());
  }


    /**
     * No null check; a null tracker from the provider is stored as is.
     */
    public static void inject(CheckInTablePresenter2 presenter,
            EventDurationTracker eventDurationTracker) {
        presenter.eventDurationTracker = eventDurationTracker;
    }

    public static void inject(CheckInTablePresenter2 presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
