/*
 * Sets the single analytics field of a BindCardOfferPresenter from an AnalyticsTracker provider.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class BasketInjector implements dagger.MembersInjector<BindCardOfferPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public BasketInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(BindCardOfferPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * The presenter sits in this package, so the field needs only package access; the tracker is
     * stored without a null check.
     */
    public static void injectAnalytics(BindCardOfferPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
