package com.redmadrobot.plazius.presentation.campaigns;

import a.a_2;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;

/**
 * Injects a FeatureToggles and an AnalyticsTracker into AllCampaignsPresenter by overwriting its
 * fields.
 */
public final class BookingDetailsPresenterInjector implements a_2<AllCampaignsPresenter> {

    public static void inject(AllCampaignsPresenter presenter,
            FeatureToggles appConfigManager) {
        presenter.appConfigManager = appConfigManager;
    }

    public static void inject(AllCampaignsPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
