/*
 * Sets a CheckInPresenter's analytics field: injectMembers takes one AnalyticsTracker from the
 * provider per call and passes it to the static inject, which assigns it without a null check.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

public final class CheckInTableInjector implements MembersInjector<CheckInPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public CheckInTableInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(CheckInPresenter instance) {
    inject(instance, analyticsProvider.get());
  }


    public static void inject(CheckInPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
