/*
 * Sets ExitPresenter's session and analytics fields from providers: injectMembers calls get() on
 * each provider and passes the result to a static setter that assigns the field.
 */
package com.redmadrobot.plazius.presenter.profile;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

/**
 * Sets the injected fields of ExitPresenter, which is created outside the graph.
 */
public final class ExitPresenter_MembersInjector implements MembersInjector<ExitPresenter> {
  private final Provider<UserSession> authHolderProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Only stores the providers; values are fetched on each injectMembers call, not here.
   */
  public ExitPresenter_MembersInjector(Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.authHolderProvider = authHolderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ExitPresenter> create(Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new ExitPresenter_MembersInjector(authHolderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ExitPresenter instance) {
    // The session is assigned before analytics; if its get() throws, analytics stays unset.
    injectAuthHolder(instance, authHolderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must not be private.
   */
  public static void injectAuthHolder(ExitPresenter instance, UserSession authHolder) {
    instance.authHolder = authHolder;
  }

  public static void injectAnalytics(ExitPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
