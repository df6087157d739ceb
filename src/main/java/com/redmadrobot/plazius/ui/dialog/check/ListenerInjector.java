/*
 * Dagger member injector for RatePlayStoreDialog. injectMembers takes a tracker from the provider
 * and routes it through the static injectAnalytics, which writes the dialog's analytics field.
 */
package com.redmadrobot.plazius.ui.dialog.check;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import com.redmadrobot.evnovel.ui.dialog.check.RatePlayStoreDialog;
public final class ListenerInjector implements MembersInjector<RatePlayStoreDialog> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public ListenerInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RatePlayStoreDialog instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RatePlayStoreDialog instance, AnalyticsTracker analytics) {
    // The dialog lives in another package, so its analytics field has to stay public for this
    // assignment to compile.
    instance.analytics = analytics;
  }
}
