/*
 * Supplies a ReportApiHolder for ReportApi to Dagger by calling AppModule.provideReportApi with a
 * Context, a PersistentStorage and a SessionHost. Its output type is the same type that
 * ReportApiSenderFactory takes as its first dependency. Every input is read from its provider on
 * each request.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class ReportApiHolderFactory implements dagger.internal.Factory<com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi>> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider;

  /**
   * Yields the SessionHost given as the module's third argument.
   */
  private final Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider;

  public ReportApiHolderFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi> get() {
    return provide();
  }

  public com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi> provide() {
    // The Context is read first, then the storage, then the SessionHost. A null holder throws
    // NullPointerException instead of being injected, and nothing is cached for the next call.
    return dagger.internal.Preconditions.checkNotNull(module.provideReportApi(contextProvider.get(), storageProvider.get(), credentialsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static dagger.internal.Factory<com.redmadrobot.plazius.network.ReportApiHolder<com.redmadrobot.plazius.network.ReportApi>> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider) {
    return new ReportApiHolderFactory(module, contextProvider, storageProvider, credentialsProvider);
  }
}
