package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Single setter storing the analytics tracker on PromocodesPresenter.
 */
public final class SecondaryInjector implements a.a_2<PromocodesPresenter> {
    public static void injectAnalytics(PromocodesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
