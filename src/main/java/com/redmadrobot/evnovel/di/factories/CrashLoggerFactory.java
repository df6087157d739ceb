/*
 * Produces a ReportBuilder for Dagger. AppModule.provideReportBuilder receives a Context, a
 * ResourceProvider and a CrashReporter, all pulled from providers when provide runs. The
 * constructor only stores references, so the dependencies stay unresolved until the first request
 * and are resolved again on each later one.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class CrashLoggerFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.analytics.report.ReportBuilder> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider;

  private final Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider;

  public CrashLoggerFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public com.redmadrobot.evnovel.analytics.report.ReportBuilder get() {
    return provide();
  }

  public com.redmadrobot.evnovel.analytics.report.ReportBuilder provide() {
    // The get() calls run in the order Context, ResourceProvider, CrashReporter. If the module
    // returns null, checkNotNull throws NullPointerException with the message in this call rather
    // than letting null reach the injected class.
    return dagger.internal.Preconditions.checkNotNull(module.provideReportBuilder(contextProvider.get(), settingsProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static dagger.internal.Factory<com.redmadrobot.evnovel.analytics.report.ReportBuilder> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<android.content.Context> contextProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    return new CrashLoggerFactory(module, contextProvider, settingsProvider, crashReporterProvider);
  }
}
