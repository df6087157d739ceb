package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * GiftAnalyticsPresenter receives only the analytics tracker here.
 */
public final class GiftPresenterInjector implements MembersInjector<GiftAnalyticsPresenter> {

    public static void injectAnalytics(GiftAnalyticsPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

}
