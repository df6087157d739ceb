/*
 * Supplies a ReportMapper to Dagger by calling AppModule.provideNetworkReportBuilder with a
 * PersistentStorage, a ResourceProvider and a Context. Each is taken from its provider at request
 * time. The factory holds only the module and the three providers, so all resolution work happens
 * inside each provide call.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class ContextStorageSettingsFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.analytics.report.ReportMapper> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider;

  private final Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider;

  private final Provider<android.content.Context> contextProvider;

  public ContextStorageSettingsFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * get() and provide() return the same result. get() is the Provider entry point and provide() is
   * the direct one.
   */
  @Override
  public com.redmadrobot.evnovel.analytics.report.ReportMapper get() {
    return provide();
  }

  public com.redmadrobot.evnovel.analytics.report.ReportMapper provide() {
    // Providers are read in argument order: storage, then ResourceProvider, then Context. If one
    // of them throws, the later ones are not read and the module is not called. A null
    // ReportMapper is turned into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideNetworkReportBuilder(storageProvider.get(), settingsProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.redmadrobot.evnovel.analytics.report.ReportMapper> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<android.content.Context> contextProvider) {
    return new ContextStorageSettingsFactory(module, storageProvider, settingsProvider, contextProvider);
  }
}
