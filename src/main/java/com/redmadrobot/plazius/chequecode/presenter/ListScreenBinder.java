/*
 * Injects a single dependency: injectMembers takes an AnalyticsTracker from the stored provider
 * and assigns it to the analytics field of the given ChequeCodeTracker, with no null check.
 */
package com.redmadrobot.plazius.chequecode.presenter;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class ListScreenBinder implements MembersInjector<ChequeCodeTracker> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public ListScreenBinder(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ChequeCodeTracker instance) {
    injectRepository(instance, analyticsProvider.get());
  }

    public static void injectRepository(ChequeCodeTracker instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
