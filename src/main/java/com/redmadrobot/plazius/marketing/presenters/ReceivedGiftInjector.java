package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Fills the resource, config and analytics fields of a StampCampaignPresenter with direct
 * assignments.
 */
public final class ReceivedGiftInjector implements MembersInjector<StampCampaignPresenter> {

    public static void injectResourceManager(StampCampaignPresenter instance, ResourceProvider resourceProvider) {
        instance.resourceManager = resourceProvider;
    }

    public static void injectAppConfigManager(StampCampaignPresenter instance, FeatureToggles featureToggles) {
        instance.appConfigManager = featureToggles;
    }

    public static void injectAnalytics(StampCampaignPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

}
