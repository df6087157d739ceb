/*
 * Supplies an AnalyticsTracker by resolving six dependencies: an AnalyticsReporter, a
 * ReportBuilder, PersistentStorage, a ResourceProvider, a MapStorage and a CrashReporter. It
 * passes them in that order to the module's provideAnalytics method. Its result has the type that
 * AnalyticsFactory and ClientFactoryFactory take a provider for. Its MapStorage and CrashReporter
 * arguments have the types that ConfigFactory and CrashReporterFactory produce. Nothing is cached,
 * so each get() repeats all six lookups and the module call.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.report.ReportBuilder;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.repository2.AnalyticsReporter;
import com.redmadrobot.evnovel.repository2.MapStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<AnalyticsReporter> sourceProvider;

  /**
   * Holds the ReportBuilder passed as the second argument of provideAnalytics.
   */
  private final Provider<ReportBuilder> cacheProvider;

  private final Provider<PersistentStorage> storage;

  private final Provider<ResourceProvider> gatewayProvider;

  /**
   * Holds the MapStorage passed as the fifth argument of provideAnalytics.
   */
  private final Provider<MapStorage> settingsProvider;

  private final Provider<CrashReporter> crashReporter;

  public ServiceProviderFactory(AppModule module,
      Provider<AnalyticsReporter> sourceProvider,
      Provider<ReportBuilder> cacheProvider, Provider<PersistentStorage> storage,
      Provider<ResourceProvider> gatewayProvider,
      Provider<MapStorage> settingsProvider,
      Provider<CrashReporter> crashReporter) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.storage = storage;
    this.gatewayProvider = gatewayProvider;
    this.settingsProvider = settingsProvider;
    this.crashReporter = crashReporter;
  }

  @Override
  public AnalyticsTracker get() {
    return provide();
  }

  public AnalyticsTracker provide() {
    // If any provider throws, the later ones are skipped and the module is not called. A null
    // tracker raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideAnalytics(sourceProvider.get(), cacheProvider.get(), storage.get(), gatewayProvider.get(), settingsProvider.get(), crashReporter.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(AppModule module,
      Provider<AnalyticsReporter> sourceProvider,
      Provider<ReportBuilder> cacheProvider, Provider<PersistentStorage> storage,
      Provider<ResourceProvider> gatewayProvider,
      Provider<MapStorage> settingsProvider,
      Provider<CrashReporter> crashReporter) {
    return new ServiceProviderFactory(module, sourceProvider, cacheProvider, storage, gatewayProvider, settingsProvider, crashReporter);
  }
}
