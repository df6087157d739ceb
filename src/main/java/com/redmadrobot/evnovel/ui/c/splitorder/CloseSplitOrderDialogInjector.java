/*
 * Fills CloseSplitOrderDialog's analytics field for Dagger: create only stores the Provider, and
 * each injectMembers call takes one AnalyticsTracker from it and hands it to setAnalytics.
 */
package com.redmadrobot.evnovel.ui.c.splitorder;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of CloseSplitOrderDialog, which is created outside the graph.
 */
public final class CloseSplitOrderDialogInjector implements MembersInjector<CloseSplitOrderDialog> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public CloseSplitOrderDialogInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CloseSplitOrderDialog> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new CloseSplitOrderDialogInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CloseSplitOrderDialog instance) {
    setAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so CloseSplitOrderDialog.analytics must be visible to this package.
   * It can be called on its own, and null is stored as given.
   */
  public static void setAnalytics(CloseSplitOrderDialog instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
