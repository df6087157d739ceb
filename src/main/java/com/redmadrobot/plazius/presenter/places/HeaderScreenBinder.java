package com.redmadrobot.plazius.presenter.places;

import a.a_2;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of PlacesPresenter directly.
 */
public final class HeaderScreenBinder implements a_2<PlacesPresenter> {
    public static void injectRepository(PlacesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
