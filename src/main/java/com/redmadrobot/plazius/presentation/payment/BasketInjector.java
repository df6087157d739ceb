package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Single setter storing the analytics tracker on BindCardOfferPresenter.
 */
public final class BasketInjector implements dagger.MembersInjector<BindCardOfferPresenter> {
    public static void injectAnalytics(BindCardOfferPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
