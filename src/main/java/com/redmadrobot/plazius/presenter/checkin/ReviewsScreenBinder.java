package com.redmadrobot.plazius.presenter.checkin;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;

/**
 * Static injectors for CheckInPresenter; the two injectRepository overloads are told apart by
 * parameter type.
 */
public final class ReviewsScreenBinder implements MembersInjector<CheckInPresenter> {
    public static void injectRepository(CheckInPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
    
    public static void injectAnalytics(CheckInPresenter instance, EventDurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
    
    /**
     * The FeatureToggles is stored in the appConfigManager field.
     */
    public static void injectRepository(CheckInPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
