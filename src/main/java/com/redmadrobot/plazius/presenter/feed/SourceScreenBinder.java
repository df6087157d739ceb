package com.redmadrobot.plazius.presenter.feed;

import a.a_2;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of FeedPresenter directly.
 */
public final class SourceScreenBinder implements a_2<FeedPresenter> {
    public static void injectRepository(FeedPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
