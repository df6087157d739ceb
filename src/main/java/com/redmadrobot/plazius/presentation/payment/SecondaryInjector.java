/*
 * Fills the analytics field of a PromocodesPresenter with one AnalyticsTracker taken from the
 * provider per injectMembers call.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import com.redmadrobot.evnovel.presentation.payment.PromocodesPresenter;
public final class SecondaryInjector implements dagger.MembersInjector<PromocodesPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public SecondaryInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(PromocodesPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * The presenter lives in another package, so its analytics field must be public; no null check
     * is made.
     */
    public static void injectAnalytics(PromocodesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
