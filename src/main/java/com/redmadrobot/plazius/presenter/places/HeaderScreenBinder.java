package com.redmadrobot.plazius.presenter.places;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

/**
 * Sets the analytics field of PlacesPresenter directly.
 */
public final class HeaderScreenBinder implements MembersInjector<PlacesPresenter> {
    public static void injectRepository(PlacesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
