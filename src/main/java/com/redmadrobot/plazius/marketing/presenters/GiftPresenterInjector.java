package com.redmadrobot.plazius.marketing.presenters;

import a.a_2;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * GiftAnalyticsPresenter receives only the analytics tracker here.
 */
public final class GiftPresenterInjector implements a_2<GiftAnalyticsPresenter> {

    public static void injectAnalytics(GiftAnalyticsPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

}
