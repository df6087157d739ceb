/*
 * Injects a single dependency: injectMembers takes an AnalyticsTracker from the stored provider
 * and assigns it to the analytics field of the given PhotoPreviewPresenter, with no null check.
 */
package com.redmadrobot.plazius.organization.info;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class LoyaltyScreenBinder implements MembersInjector<PhotoPreviewPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public LoyaltyScreenBinder(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(PhotoPreviewPresenter instance) {
    injectRepository(instance, analyticsProvider.get());
  }

    public static void injectRepository(PhotoPreviewPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
