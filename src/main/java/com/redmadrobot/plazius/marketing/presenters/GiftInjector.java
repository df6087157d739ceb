package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * GiftGroupPresenter2 receives only the analytics tracker here.
 */
public final class GiftInjector implements MembersInjector<GiftGroupPresenter2> {

    public static void injectAnalytics(GiftGroupPresenter2 instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }
    
}
