package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Single setter storing the analytics tracker on AboutSecurityPresenter.
 */
public final class MenuInjector implements dagger.MembersInjector<AboutSecurityPresenter> {
    public static void injectAnalytics(AboutSecurityPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
