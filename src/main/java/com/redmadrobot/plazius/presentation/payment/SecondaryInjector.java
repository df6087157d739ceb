package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Single setter storing the analytics tracker on PromocodesPresenter.
 */
public final class SecondaryInjector implements dagger.MembersInjector<PromocodesPresenter> {
    public static void injectAnalytics(PromocodesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
