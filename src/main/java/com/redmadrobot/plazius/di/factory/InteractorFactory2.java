/*
 * Creates the AuthUseCase from a SessionApi, an EventDurationTracker, a SettingsApi, an
 * AnalyticsTracker and a UserApi, passed in exactly that order to AppModule.createAuthUseCase. The
 * constructor and create() keep the providers unresolved. Each get() runs provideInteractor, which
 * resolves all five again and calls the module once, so nothing persists between calls in this
 * class.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.auth.validation.AuthUseCase;
import com.redmadrobot.evnovel.repository2.SessionApi;
import com.redmadrobot.evnovel.repository2.SettingsApi;
import com.redmadrobot.evnovel.repository2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InteractorFactory2 implements Factory<AuthUseCase> {
  private final AppModule module;

  private final Provider<SessionApi> bundleProvider;

  /**
   * Supplies the EventDurationTracker passed second to the module.
   */
  private final Provider<EventDurationTracker> analyticsProvider;

  private final Provider<SettingsApi> repositoryProvider;

  /**
   * Supplies the AnalyticsTracker passed fourth.
   */
  private final Provider<AnalyticsTracker> cacheProvider;

  /**
   * Supplies the UserApi passed last.
   */
  private final Provider<UserApi> storageProvider;

  public InteractorFactory2(
      AppModule module,
      Provider<SessionApi> bundleProvider,
      Provider<EventDurationTracker> analyticsProvider,
      Provider<SettingsApi> repositoryProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<UserApi> storageProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AuthUseCase get() {
    return provideInteractor();
  }

  public AuthUseCase provideInteractor() {
    // The providers are resolved top to bottom before createAuthUseCase runs, so an exception from
    // an earlier provider stops the later ones from being resolved. A null AuthUseCase throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createAuthUseCase(
            bundleProvider.get(),
            analyticsProvider.get(),
            repositoryProvider.get(),
            cacheProvider.get(),
            storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry point; it stores references and resolves nothing.
   */
  public static Factory<AuthUseCase> create(
      AppModule module,
      Provider<SessionApi> bundleProvider,
      Provider<EventDurationTracker> analyticsProvider,
      Provider<SettingsApi> repositoryProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<UserApi> storageProvider) {
    return new InteractorFactory2(module, bundleProvider, analyticsProvider, repositoryProvider, cacheProvider, storageProvider);
  }
}
