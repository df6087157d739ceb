/*
 * Builds the repository implementation for dependency injection. Each get or newInstance call
 * pulls a CrashReporter from the supplied provider and returns a new instance that is not cached.
 */
package com.redmadrobot.evnovel.analytics2;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AnalyticsTrackerFactory implements Factory {
  private final Provider<CrashReporter> crashReporterProvider;

  public AnalyticsTrackerFactory(Provider<CrashReporter> crashReporterProvider) {
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  /**
   * Because the provider is asked again on every call, whether the CrashReporter is shared depends
   * on that provider and not on this class.
   */
  public PushwooshRepositoryImpl newInstance() {
    return new PushwooshRepositoryImpl(crashReporterProvider.get());
  }

  public static Factory<PushwooshRepositoryImpl> create(Provider<CrashReporter> crashReporterProvider) {
    return new AnalyticsTrackerFactory(crashReporterProvider);
  }
}
