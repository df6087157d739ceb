/*
 * Supplies an InternalServerErrorConverter to Dagger by calling
 * AppModule.provideInternalServerErrorConverter with a GsonFactory, a ResourceProvider and a
 * CrashReporter. Each of the three is read from its provider on every request. The factory itself
 * keeps no converter, so whether injections share one instance is decided by the module method.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class InternalServerErrorConverterFactory implements dagger.internal.Factory<ru.evnovel.guestapp.model.converter.InternalServerErrorConverter> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider;

  private final Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider;

  private final Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider;

  /**
   * Stores the providers without calling them, so constructing this factory does not fail on a
   * dependency. Such failures surface on the first provide.
   */
  public InternalServerErrorConverterFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.settingsProvider = settingsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public ru.evnovel.guestapp.model.converter.InternalServerErrorConverter get() {
    return provide();
  }

  public ru.evnovel.guestapp.model.converter.InternalServerErrorConverter provide() {
    // The GsonFactory is resolved first, then the ResourceProvider, then the CrashReporter. A null
    // converter becomes a NullPointerException with the message in this call.
    return dagger.internal.Preconditions.checkNotNull(module.provideInternalServerErrorConverter(gsonFactoryProvider.get(), settingsProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static dagger.internal.Factory<ru.evnovel.guestapp.model.converter.InternalServerErrorConverter> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    return new InternalServerErrorConverterFactory(module, gsonFactoryProvider, settingsProvider, crashReporterProvider);
  }
}
