/*
 * Injects the analytics tracker into a FeedPresenter from another package. Its analytics field
 * must therefore be public for the direct assignment in injectRepository to compile.
 */
package com.redmadrobot.plazius.presenter.feed;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter;

public final class SourceScreenBinder implements MembersInjector<FeedPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public SourceScreenBinder(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    injectRepository(instance, analyticsProvider.get());
  }

    public static void injectRepository(FeedPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
