/*
 * Gives CheckinTablePresenter, a class of this package, its analytics tracker: injectMembers reads
 * the provider once per call, and injectAnalytics assigns the field directly, so that field must
 * stay visible here.
 */
package com.redmadrobot.plazius.p;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of CheckinTablePresenter, which is created outside the graph.
 */
public final class PInjector implements MembersInjector<CheckinTablePresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public PInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<CheckinTablePresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new PInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CheckinTablePresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(CheckinTablePresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
