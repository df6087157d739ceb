package com.redmadrobot.plazius.organization.info;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of PhotoPreviewPresenter directly.
 */
public final class LoyaltyScreenBinder implements MembersInjector<PhotoPreviewPresenter> {
    public static void injectRepository(PhotoPreviewPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
