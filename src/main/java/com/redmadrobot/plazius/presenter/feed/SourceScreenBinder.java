package com.redmadrobot.plazius.presenter.feed;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of FeedPresenter directly.
 */
public final class SourceScreenBinder implements MembersInjector<FeedPresenter> {
    public static void injectRepository(FeedPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
