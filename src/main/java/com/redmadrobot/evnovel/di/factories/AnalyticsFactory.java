/*
 * Builds an EventDurationTracker on demand by passing the AnalyticsTracker from trackerProvider to
 * the module's provideAnalyticsWrapper method and rejecting a null result. Nothing is cached here,
 * so each get() repeats the whole lookup.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<EventDurationTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> trackerProvider;

  public AnalyticsFactory(AppModule module, Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public EventDurationTracker get() {
    return provide();
  }

  /**
   * Fails with a NullPointerException carrying the message below if the module returns null.
   */
  public EventDurationTracker provide() {
    return Preconditions.checkNotNull(module.provideAnalyticsWrapper(trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventDurationTracker> create(AppModule module,
      Provider<AnalyticsTracker> trackerProvider) {
    return new AnalyticsFactory(module, trackerProvider);
  }
}
