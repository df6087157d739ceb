/*
 * Builds an AuthConfigImpl by pulling a UserSession, a SessionApi and a SessionHost from their
 * providers and handing them to AuthConfigModule.createAuthConfigurator. Nothing is cached here:
 * each get() asks every provider again and calls the module once, so whether instances are shared
 * depends on the providers passed in.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.auth.config.AuthConfigImpl;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.evnovel.repository2.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AuthConfigImpl> {
  private final AuthConfigModule module;

  /**
   * Supplies the UserSession passed first to the module.
   */
  private final Provider<UserSession> analyticsProvider;

  private final Provider<SessionApi> repositoryProvider;

  private final Provider<SessionHost> trackerProvider;

  public AnalyticsTrackerFactory(AuthConfigModule module,
      Provider<UserSession> analyticsProvider, Provider<SessionApi> repositoryProvider,
      Provider<SessionHost> trackerProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AuthConfigImpl get() {
    return provideAnalyticsTracker();
  }

  public AuthConfigImpl provideAnalyticsTracker() {
    // Java evaluates arguments left to right, so the three providers are queried in that order
    // before the module runs. A null result from the module raises a NullPointerException with the
    // given message instead of being returned.
    return Preconditions.checkNotNull(module.createAuthConfigurator(analyticsProvider.get(), repositoryProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry point that only stores references, so no provider is touched until get()
   * is called.
   */
  public static Factory<AuthConfigImpl> create(AuthConfigModule module,
      Provider<UserSession> analyticsProvider, Provider<SessionApi> repositoryProvider,
      Provider<SessionHost> trackerProvider) {
    return new AnalyticsTrackerFactory(module, analyticsProvider, repositoryProvider, trackerProvider);
  }
}
