/*
 * Populates three fields of a StampCampaignPresenter for Dagger. The constructor stores one
 * Provider per dependency. injectMembers then asks each Provider for a value and passes it to the
 * matching static setter, which assigns one presenter field. Because the setters are public and
 * static, a single field can be set without going through the Providers.
 */
package com.redmadrobot.plazius.marketing.presenters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.marketing.presenters.StampCampaignPresenter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class ReceivedGiftInjector implements MembersInjector<StampCampaignPresenter> {

  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;
  private final javax.inject.Provider<FeatureToggles> featureTogglesProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ReceivedGiftInjector(javax.inject.Provider<ResourceProvider> resourceProviderProvider, javax.inject.Provider<FeatureToggles> featureTogglesProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(StampCampaignPresenter instance) {
    // Fields are set in a fixed order: resourceManager, appConfigManager, then analytics. A
    // Provider that throws on get stops the sequence, so a failing FeatureToggles Provider leaves
    // analytics unassigned while resourceManager is already set.
    injectResourceManager(instance, resourceProviderProvider.get());
    injectAppConfigManager(instance, featureTogglesProvider.get());
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }


    public static void injectResourceManager(StampCampaignPresenter instance, ResourceProvider resourceProvider) {
        instance.resourceManager = resourceProvider;
    }

    public static void injectAppConfigManager(StampCampaignPresenter instance, FeatureToggles featureToggles) {
        // The FeatureToggles value is stored in the field named appConfigManager.
        instance.appConfigManager = featureToggles;
    }

    public static void injectAnalytics(StampCampaignPresenter instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

}
