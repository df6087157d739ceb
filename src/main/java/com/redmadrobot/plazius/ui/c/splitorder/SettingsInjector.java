/*
 * Dagger member injector that fills the analytics field of SplitOrderDialog. injectMembers asks
 * the provider for a tracker on each call and passes it to the static injectAnalytics. That method
 * can also be called on its own with any tracker.
 */
package com.redmadrobot.plazius.ui.c.splitorder;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class SettingsInjector implements MembersInjector<SplitOrderDialog> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public SettingsInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SplitOrderDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(SplitOrderDialog instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
