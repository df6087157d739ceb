package com.redmadrobot.plazius.organization.info;

import a.a_2;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of PhotoPreviewPresenter directly.
 */
public final class LoyaltyScreenBinder implements a_2<PhotoPreviewPresenter> {
    public static void injectRepository(PhotoPreviewPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
