/*
 * Produces a FullOrganizationUseCase from five dependencies through
 * AppUseCaseFactory.createOrganizationInfoUseCase. The constructor and create only keep the
 * providers. provideLoyaltyStatsInteractor resolves them in a fixed order (OrganizationDetailsApi,
 * ApiMarker, CoachUseCase, LocationUseCase, AnalyticsTracker) and then calls the module. Nothing
 * is cached, so two get() calls mean two module calls and ten provider lookups.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.repository2.ApiMarker;
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.plazius.presentation.organization.details.FullOrganizationUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLoyaltyStatsInteractorFactory implements Factory<FullOrganizationUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<OrganizationDetailsApi> placeRepository;

  private final Provider<ApiMarker> rankRepository;

  /**
   * Provides the CoachUseCase that is passed third to the module.
   */
  private final Provider<CoachUseCase> placeMapper;

  private final Provider<LocationUseCase> placeInteractor;

  /**
   * Provides the AnalyticsTracker that is passed last.
   */
  private final Provider<AnalyticsTracker> logger;

  public ProvideLoyaltyStatsInteractorFactory(
      AppUseCaseFactory module,
      Provider<OrganizationDetailsApi> placeRepository,
      Provider<ApiMarker> rankRepository,
      Provider<CoachUseCase> placeMapper,
      Provider<LocationUseCase> placeInteractor,
      Provider<AnalyticsTracker> logger) {
    this.module = module;
    this.placeRepository = placeRepository;
    this.rankRepository = rankRepository;
    this.placeMapper = placeMapper;
    this.placeInteractor = placeInteractor;
    this.logger = logger;
  }

  @Override
  public FullOrganizationUseCase get() {
    return provideLoyaltyStatsInteractor();
  }

  /**
   * An exception from any provider propagates before the module is invoked. A null from the module
   * makes checkNotNull throw NullPointerException with the message below.
   */
  public FullOrganizationUseCase provideLoyaltyStatsInteractor() {
    return Preconditions.checkNotNull(module.createOrganizationInfoUseCase(placeRepository.get(), rankRepository.get(), placeMapper.get(), placeInteractor.get(), logger.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is equivalent to the constructor, typed as
   * Factory<FullOrganizationUseCase>.
   */
  public static Factory<FullOrganizationUseCase> create(
      AppUseCaseFactory module,
      Provider<OrganizationDetailsApi> placeRepository,
      Provider<ApiMarker> rankRepository,
      Provider<CoachUseCase> placeMapper,
      Provider<LocationUseCase> placeInteractor,
      Provider<AnalyticsTracker> logger) {
    return new ProvideLoyaltyStatsInteractorFactory(
        module,
        placeRepository,
        rankRepository,
        placeMapper,
        placeInteractor,
        logger);
  }
}
