/*
 * Builds the UserSession binding for Dagger by calling AppModule.provideAuthHolder with five
 * inputs: a PersistentStorage, an AnalyticsTracker, a CrashReporter, a notification repository and
 * a notification settings object. All five providers are read on every request, in that order, and
 * the session is checked for null before it is returned. The factory holds no session, so whether
 * injections share one is decided by the module method.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class PushNotifierFactory implements dagger.internal.Factory<com.redmadrobot.plazius.session.UserSession> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider;

  /**
   * Yields the AnalyticsTracker passed as the module's second argument.
   */
  private final Provider<com.redmadrobot.evnovel.analytics.AnalyticsTracker> tokensProvider;

  private final Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider;

  /**
   * The repository from this field and the settings from the next one are passed as the module's
   * last two arguments.
   */
  private final Provider<ru.evnovel.guestapp.repository.notification.PushwooshRepository> pushwooshRepositoryProvider;

  private final Provider<ru.evnovel.guestapp.repository.notification.PushwooshSettings> pushwooshSettingsProvider;

  public PushNotifierFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.evnovel.analytics.AnalyticsTracker> tokensProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider, Provider<ru.evnovel.guestapp.repository.notification.PushwooshRepository> pushwooshRepositoryProvider, Provider<ru.evnovel.guestapp.repository.notification.PushwooshSettings> pushwooshSettingsProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.tokensProvider = tokensProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.pushwooshRepositoryProvider = pushwooshRepositoryProvider;
    this.pushwooshSettingsProvider = pushwooshSettingsProvider;
  }

  @Override
  public com.redmadrobot.plazius.session.UserSession get() {
    return provide();
  }

  public com.redmadrobot.plazius.session.UserSession provide() {
    // If any provider throws, later providers are not read and the module is not called. A null
    // UserSession becomes a NullPointerException with the message in this call.
    return dagger.internal.Preconditions.checkNotNull(module.provideAuthHolder(storageProvider.get(), tokensProvider.get(), crashReporterProvider.get(), pushwooshRepositoryProvider.get(), pushwooshSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same six arguments, in the same order, as the constructor.
   */
  public static dagger.internal.Factory<com.redmadrobot.plazius.session.UserSession> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.evnovel.analytics.AnalyticsTracker> tokensProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider, Provider<ru.evnovel.guestapp.repository.notification.PushwooshRepository> pushwooshRepositoryProvider, Provider<ru.evnovel.guestapp.repository.notification.PushwooshSettings> pushwooshSettingsProvider) {
    return new PushNotifierFactory(module, storageProvider, tokensProvider, crashReporterProvider, pushwooshRepositoryProvider, pushwooshSettingsProvider);
  }
}
