/*
 * Builds the ActiveSearchUseCase by resolving four providers on each get(): the
 * ActiveSearchRepository, LocationRepository, ResourceProvider and CrashReporter. It passes them
 * in that order to ActiveSearchModule.provideActiveSearchUseCase. When the repository provider is
 * ActiveSearchModule_ProvideActiveSearchRepositoryFactory, one get() here in turn triggers that
 * factory's own three lookups.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.ActiveSearchRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;

public final class ActiveSearchModule_ProvideActiveSearchUseCaseFactory implements Factory<ActiveSearchUseCase> {
  private final ActiveSearchModule module;

  /**
   * Resolved first in get(). If it is backed by the repository factory, the storage, api and
   * session lookups all finish before the location repository is requested.
   */
  private final Provider<ActiveSearchRepository> repositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public ActiveSearchModule_ProvideActiveSearchUseCaseFactory(ActiveSearchModule module, Provider<ActiveSearchRepository> repositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public ActiveSearchUseCase get() {
    // A null use case throws NullPointerException with the message below rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.provideActiveSearchUseCase(repositoryProvider.get(), locationRepositoryProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActiveSearchUseCase> create(ActiveSearchModule module, Provider<ActiveSearchRepository> repositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new ActiveSearchModule_ProvideActiveSearchUseCaseFactory(module, repositoryProvider, locationRepositoryProvider, resourceManagerProvider, crashReporterProvider);
  }
}
