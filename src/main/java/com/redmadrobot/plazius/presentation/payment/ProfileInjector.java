package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Single setter storing the analytics tracker on CheckPromoPresenter.
 */
public final class ProfileInjector implements dagger.MembersInjector<CheckPromoPresenter> {
    public static void injectAnalytics(CheckPromoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
