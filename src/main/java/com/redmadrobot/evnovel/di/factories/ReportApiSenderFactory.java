/*
 * Produces an AnalyticsReporter for Dagger by handing AppModule.provideReportsRepository a
 * ReportApiHolder, a PersistentStorage, a ReportMapper and a Context. These match the output types
 * of ReportApiHolderFactory, PersistentStorageFactory, ContextStorageSettingsFactory and
 * ContextFactory in this package. Each input is read from its provider when provide runs, and
 * nothing is cached here.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class ReportApiSenderFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.repository2.AnalyticsReporter> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi>> reportApiHolderProvider;

  private final Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider;

  /**
   * Yields the ReportMapper passed as the module's third argument.
   */
  private final Provider<com.redmadrobot.evnovel.analytics.report.ReportMapper> credentialsProvider;

  private final Provider<android.content.Context> contextProvider;

  public ReportApiSenderFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi>> reportApiHolderProvider, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.evnovel.analytics.report.ReportMapper> credentialsProvider, Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.reportApiHolderProvider = reportApiHolderProvider;
    this.storageProvider = storageProvider;
    this.credentialsProvider = credentialsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.redmadrobot.evnovel.repository2.AnalyticsReporter get() {
    return provide();
  }

  public com.redmadrobot.evnovel.repository2.AnalyticsReporter provide() {
    // Providers are read in argument order: holder, storage, ReportMapper, Context. A failure in
    // one stops the rest and skips the module call, and a null reporter throws
    // NullPointerException with the message in this call.
    return dagger.internal.Preconditions.checkNotNull(module.provideReportsRepository(reportApiHolderProvider.get(), storageProvider.get(), credentialsProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static dagger.internal.Factory<com.redmadrobot.evnovel.repository2.AnalyticsReporter> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi>> reportApiHolderProvider, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.evnovel.analytics.report.ReportMapper> credentialsProvider, Provider<android.content.Context> contextProvider) {
    return new ReportApiSenderFactory(module, reportApiHolderProvider, storageProvider, credentialsProvider, contextProvider);
  }
}
