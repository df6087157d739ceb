/*
 * Fills the analytics field of an EnableNotificationsPresenter, drawing one AnalyticsTracker from
 * the provider each time injectMembers runs.
 */
package com.redmadrobot.plazius.presentation.presenter.notifications;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter;
public final class EnableNotificationsInjector implements dagger.MembersInjector<EnableNotificationsPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public EnableNotificationsInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EnableNotificationsPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * Writes to a field of a presenter in another package, so that field must be public; the
     * tracker is stored unchecked, null included.
     */
    public static void injectAnalytics(EnableNotificationsPresenter instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
