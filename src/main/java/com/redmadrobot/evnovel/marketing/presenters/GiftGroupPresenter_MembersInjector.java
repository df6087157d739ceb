/*
 * Dagger members injector for GiftGroupPresenter in this package. It keeps the analytics provider,
 * and on every injectMembers it writes a fresh get() result into the analytics field.
 */
package com.redmadrobot.evnovel.marketing.presenters;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of GiftGroupPresenter, which is created outside the graph.
 */
public final class GiftGroupPresenter_MembersInjector implements MembersInjector<GiftGroupPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public GiftGroupPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GiftGroupPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new GiftGroupPresenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(GiftGroupPresenter instance) {
    // Only one field is injected, so if the provider throws, analytics stays as it was.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static, so a caller can set analytics without an injector instance.
   */
  public static void injectAnalytics(GiftGroupPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
