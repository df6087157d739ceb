package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;

/**
 * Sets the duration and analytics trackers on CheckInTablePresenter2.
 */
public final class CheckInHistoryInjector implements MembersInjector<CheckInTablePresenter2> {

    public static void inject(CheckInTablePresenter2 presenter,
            EventDurationTracker eventDurationTracker) {
        presenter.eventDurationTracker = eventDurationTracker;
    }

    public static void inject(CheckInTablePresenter2 presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
