/*
 * Supplies a MapPreFetchUseCase built by MapModule2.provideMapUseCase from a MapPlacesApi and a
 * CrashReporter, each fetched from its own provider. get() forwards to provideReportingService(),
 * and because no result is stored, each call fetches both inputs and calls the module again.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.repository2.MapPlacesApi;
import com.redmadrobot.evnovel.activevisit.MapPreFetchUseCase;
import javax.inject.Provider;

public final class ReportingServiceFactory implements Factory<MapPreFetchUseCase> {
  private final MapModule2 module;

  private final Provider<MapPlacesApi> profileInteractorProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only references are stored, and nothing is fetched until a value is requested.
   */
  public ReportingServiceFactory(MapModule2 module,
      Provider<MapPlacesApi> profileInteractorProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.profileInteractorProvider = profileInteractorProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override public MapPreFetchUseCase get() {
    return provideReportingService();
  }

  public MapPreFetchUseCase provideReportingService() {
    // MapPlacesApi is fetched before CrashReporter. checkNotNull turns a null module result into a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideMapUseCase(
                profileInteractorProvider.get(), 
                crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPreFetchUseCase> create(MapModule2 module,
      Provider<MapPlacesApi> profileInteractorProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new ReportingServiceFactory(module, profileInteractorProvider, crashReporterProvider);
  }
}
