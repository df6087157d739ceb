/*
 * Sets the FeatureToggles and AnalyticsTracker fields of an existing AllCampaignsPresenter:
 * injectMembers asks each provider for a value once per presenter, then writes it through the
 * static setters, which assign the fields directly and can be called alone.
 */
package com.redmadrobot.evnovel.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

/**
 * Sets the injected fields of AllCampaignsPresenter, which is created outside the graph.
 */
public final class AllCampaignsPresenter_MembersInjector implements MembersInjector<AllCampaignsPresenter> {
  private final Provider<FeatureToggles> appConfigManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AllCampaignsPresenter_MembersInjector(Provider<FeatureToggles> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AllCampaignsPresenter> create(Provider<FeatureToggles> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new AllCampaignsPresenter_MembersInjector(appConfigManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AllCampaignsPresenter instance) {
    // The two fields are set in this order, each from a fresh get, so whether presenters share the
    // objects depends on the providers.
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A null argument is stored as is; no check happens here.
   */
  public static void injectAppConfigManager(AllCampaignsPresenter instance, FeatureToggles appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAnalytics(AllCampaignsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
