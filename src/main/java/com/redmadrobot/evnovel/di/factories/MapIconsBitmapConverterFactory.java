/*
 * Builds a MapIconsBitmapConverter for Dagger by calling AppModule.provideMapIconsBitmapConverter
 * with a FeatureToggles and a CrashReporter, both taken from their providers at request time. No
 * converter is cached, so each get() goes back to the module and reads both providers again.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class MapIconsBitmapConverterFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  /**
   * Yields the FeatureToggles passed as the module's first argument. It is not called until
   * provide runs.
   */
  private final Provider<com.redmadrobot.plazius.session.FeatureToggles> settingsProvider;

  private final Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider;

  public MapIconsBitmapConverterFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.session.FeatureToggles> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter get() {
    return provide();
  }

  public com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter provide() {
    // The FeatureToggles is read before the CrashReporter. A null converter is reported as
    // NullPointerException rather than being injected.
    return dagger.internal.Preconditions.checkNotNull(module.provideMapIconsBitmapConverter(settingsProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same wiring as the constructor, offered as a static entry point.
   */
  public static dagger.internal.Factory<com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.session.FeatureToggles> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    return new MapIconsBitmapConverterFactory(module, settingsProvider, crashReporterProvider);
  }
}
