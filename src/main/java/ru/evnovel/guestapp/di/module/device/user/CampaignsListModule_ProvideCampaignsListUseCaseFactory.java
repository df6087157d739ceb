/*
 * Builds the CampaignsListUseCase from a CampaignsListRepository, PersistentStorage,
 * LocationRepository and AnalyticsTracker. Each is pulled from its provider only when get() runs,
 * then all four go to CampaignsListModule.provideCampaignsListUseCase. The repository input has
 * the type that CampaignsListModule_ProvideCompaignsListRepositoryFactory produces, so the two can
 * be chained, with this factory asking for a repository on each of its own get() calls.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;

public final class CampaignsListModule_ProvideCampaignsListUseCaseFactory implements Factory<CampaignsListUseCase> {
  private final CampaignsListModule module;

  private final Provider<CampaignsListRepository> repositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public CampaignsListModule_ProvideCampaignsListUseCaseFactory(CampaignsListModule module, Provider<CampaignsListRepository> repositoryProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CampaignsListUseCase get() {
    // Providers are resolved in the order repository, storage, location, analytics; if any
    // provider throws, the module method is not called. A null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCampaignsListUseCase(repositoryProvider.get(), persistentStorageProvider.get(), locationRepositoryProvider.get(), analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments in a new factory; it neither checks them nor caches built instances.
   */
  public static Factory<CampaignsListUseCase> create(CampaignsListModule module, Provider<CampaignsListRepository> repositoryProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new CampaignsListModule_ProvideCampaignsListUseCaseFactory(module, repositoryProvider, persistentStorageProvider, locationRepositoryProvider, analyticsProvider);
  }
}
