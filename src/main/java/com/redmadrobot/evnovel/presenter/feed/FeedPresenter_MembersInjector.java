/*
 * Fills FeedPresenter's analytics field for Dagger: create only stores the Provider, and each
 * injectMembers call takes one AnalyticsTracker from it and writes it through injectAnalytics.
 */
package com.redmadrobot.evnovel.presenter.feed;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of FeedPresenter, which is created outside the graph.
 */
public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public FeedPresenter_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FeedPresenter> create(Provider<AnalyticsTracker> analyticsProvider) {
    return new FeedPresenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so FeedPresenter.analytics must be visible to this package; a null
   * argument is stored unchecked.
   */
  public static void injectAnalytics(FeedPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
