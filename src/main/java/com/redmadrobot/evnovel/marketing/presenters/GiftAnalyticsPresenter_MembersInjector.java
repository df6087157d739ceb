/*
 * Dagger members injector for GiftAnalyticsPresenter in this package. injectMembers takes an
 * AnalyticsTracker from the provider and assigns it to the presenter's analytics field through the
 * static setter.
 */
package com.redmadrobot.evnovel.marketing.presenters;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of GiftAnalyticsPresenter, which is created outside the graph.
 */
public final class GiftAnalyticsPresenter_MembersInjector implements MembersInjector<GiftAnalyticsPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public GiftAnalyticsPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GiftAnalyticsPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new GiftAnalyticsPresenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(GiftAnalyticsPresenter instance) {
    // get() is called on each injection, so every call overwrites analytics with a new provider
    // result.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(GiftAnalyticsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
