/*
 * Fills RatePlayStoreDialog's analytics field for Dagger: create only stores the Provider, and
 * injectMembers fetches an AnalyticsTracker and writes it through injectAnalytics.
 */
package com.redmadrobot.evnovel.ui.dialog.check;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of RatePlayStoreDialog, which is created outside the graph.
 */
public final class RatePlayStoreDialog_MembersInjector implements MembersInjector<RatePlayStoreDialog> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public RatePlayStoreDialog_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RatePlayStoreDialog> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new RatePlayStoreDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(RatePlayStoreDialog instance) {
    // get() runs on every call, so two dialogs get the same tracker or different ones, as the
    // binding's scope decides.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RatePlayStoreDialog instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
