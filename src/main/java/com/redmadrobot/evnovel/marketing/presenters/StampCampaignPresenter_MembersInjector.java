/*
 * Dagger members injector for StampCampaignPresenter, which lives in this package, so its fields
 * are assigned directly. injectMembers takes a resource provider, feature toggles and an analytics
 * tracker from the stored providers, in that order, and writes each through its static setter.
 */
package com.redmadrobot.evnovel.marketing.presenters;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

/**
 * Sets the injected fields of StampCampaignPresenter, which is created outside the graph.
 */
public final class StampCampaignPresenter_MembersInjector implements MembersInjector<StampCampaignPresenter> {
  private final Provider<ResourceProvider> resourceManagerProvider;

  /**
   * This provider is typed FeatureToggles; its value goes into the appConfigManager field.
   */
  private final Provider<FeatureToggles> appConfigManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public StampCampaignPresenter_MembersInjector(Provider<ResourceProvider> resourceManagerProvider, Provider<FeatureToggles> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<StampCampaignPresenter> create(Provider<ResourceProvider> resourceManagerProvider, Provider<FeatureToggles> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    // The factory and the constructor keep the providers without calling them; values are read
    // only during injectMembers.
    return new StampCampaignPresenter_MembersInjector(resourceManagerProvider, appConfigManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(StampCampaignPresenter instance) {
    // The order matters only on failure: if a provider throws, the fields before it are set and
    // the ones after it are untouched.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectResourceManager(StampCampaignPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAppConfigManager(StampCampaignPresenter instance, FeatureToggles appConfigManager) {
    // Overwrites the field with whatever value is passed.
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAnalytics(StampCampaignPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
