/*
 * Gives EnableNotificationsPresenter its analytics tracker. injectMembers reads the provider once
 * on every call and hands the value to injectAnalytics, which assigns the field directly, so that
 * field must stay visible to this package.
 */
package com.redmadrobot.plazius.presentation.notifications;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of EnableNotificationsPresenter, which is created outside the graph.
 */
public final class EnableNotificationsPresenter_MembersInjector implements MembersInjector<EnableNotificationsPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public EnableNotificationsPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EnableNotificationsPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new EnableNotificationsPresenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(EnableNotificationsPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Can be used alone to set or replace the tracker with one already in hand, without a provider.
   */
  public static void injectAnalytics(EnableNotificationsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
