package com.redmadrobot.plazius.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;

/**
 * Injects a FeatureToggles and an AnalyticsTracker into AllCampaignsPresenter by overwriting its
 * fields.
 */
public final class BookingDetailsPresenterInjector implements MembersInjector<AllCampaignsPresenter> {

    public static void inject(AllCampaignsPresenter presenter,
            FeatureToggles appConfigManager) {
        presenter.appConfigManager = appConfigManager;
    }

    public static void inject(AllCampaignsPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
