/*
 * Builds an ActiveVisitsUseCase by handing four dependencies to VisitModule.provideVisitUseCase
 * each time get() is called. The constructor and create only store the module and providers, so
 * nothing is resolved until provideAnalyticsHelper runs. That method calls each provider's get()
 * in argument order and then calls the module. Its OrganizationDetailsApi input is the same type
 * that ProvidePlaceRepositoryFactory produces.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.VisitModule;

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import com.redmadrobot.evnovel.repository2.VisitApi;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAnalyticsHelperFactory implements Factory<ActiveVisitsUseCase> {
  private final VisitModule module;

  private final Provider<OrganizationDetailsApi> placeRepository;

  private final Provider<VisitApi> sessionProvider;

  private final Provider<ResourceProvider> networkChecker;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the references only and invokes no provider, so building this factory never creates any
   * dependency.
   */
  public ProvideAnalyticsHelperFactory(
      VisitModule module,
      Provider<OrganizationDetailsApi> placeRepository,
      Provider<VisitApi> sessionProvider,
      Provider<ResourceProvider> networkChecker,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.placeRepository = placeRepository;
    this.sessionProvider = sessionProvider;
    this.networkChecker = networkChecker;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public ActiveVisitsUseCase get() {
    return provideAnalyticsHelper();
  }

  /**
   * Each call asks all four providers again and calls the module afresh, so no instance is kept
   * here. If the module returns null, checkNotNull throws NullPointerException with the message
   * below.
   */
  public ActiveVisitsUseCase provideAnalyticsHelper() {
    return Preconditions.checkNotNull(module.provideVisitUseCase(placeRepository.get(), sessionProvider.get(), networkChecker.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActiveVisitsUseCase> create(
      VisitModule module,
      Provider<OrganizationDetailsApi> placeRepository,
      Provider<VisitApi> sessionProvider,
      Provider<ResourceProvider> networkChecker,
      Provider<CrashReporter> crashReporterProvider) {
    return new ProvideAnalyticsHelperFactory(
        module,
        placeRepository,
        sessionProvider,
        networkChecker,
        crashReporterProvider);
  }
}
