package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * The only dependency set here is analytics.
 */
public final class CheckInTableInjector implements MembersInjector<CheckInPresenter> {

    public static void inject(CheckInPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
