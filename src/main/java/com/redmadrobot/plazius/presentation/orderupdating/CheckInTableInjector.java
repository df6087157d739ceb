package com.redmadrobot.plazius.presentation.orderupdating;

import a.a_2;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * The only dependency set here is analytics.
 */
public final class CheckInTableInjector implements a_2<CheckInPresenter> {

    public static void inject(CheckInPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
