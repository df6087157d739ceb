/*
 * Fills the two dependency fields of a CheckInPopupPresenter from Dagger providers: injectMembers
 * pulls one value from each stored provider and hands it to the matching static setter.
 */
package com.redmadrobot.plazius.checkin;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.evnovel.checkin.CheckInPopupPresenter;

public final class CheckInInjector implements dagger.MembersInjector<CheckInPopupPresenter> {

  private final javax.inject.Provider<FeatureToggles> routerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public CheckInInjector(javax.inject.Provider<FeatureToggles> routerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(CheckInPopupPresenter instance) {
    // Each get() runs once per injection, and whether it returns a fresh or shared object depends
    // on how the binding is scoped.
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * The presenter lives in another package, so this field must be public; the value is assigned
     * with no null check.
     */
    public static void injectRouter(CheckInPopupPresenter instance, FeatureToggles router) {
        instance.router = router;
    }

    public static void injectAnalytics(CheckInPopupPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
