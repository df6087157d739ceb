package com.redmadrobot.plazius.presentation.presenter.notifications;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Single setter storing the analytics tracker on EnableNotificationsPresenter.
 */
public final class EnableNotificationsInjector implements dagger.MembersInjector<EnableNotificationsPresenter> {
    public static void injectAnalytics(EnableNotificationsPresenter instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
