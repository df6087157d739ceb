/*
 * Constructs a MainFeedUseCase from seven dependencies via AppUseCaseFactory.createFeedUseCase,
 * the widest set among these factories. Two of its input types come from other factories here:
 * CampaignApi from ProvideSettingsRepositoryFactory and OrganizationWalletApi from
 * ProvideLoyaltyRepositoryFactory. On each get() the providers are resolved in field order, from
 * Callback to AnalyticsTracker, and then the module is called. Nothing is cached between calls.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.repository2.ApiMarker;
import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.plazius.location.Callback;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRankingInteractorFactory implements Factory<MainFeedUseCase> {
  private final AppUseCaseFactory module;

  /**
   * Provides the Callback that is passed first to the module.
   */
  private final Provider<Callback> apiClient;

  /**
   * Provides the CampaignApi that is passed second.
   */
  private final Provider<CampaignApi> networkChecker;

  private final Provider<OrganizationWalletApi> loyaltyRepository;

  private final Provider<ApiMarker> rankRepository;

  private final Provider<CoachUseCase> placeMapper;

  private final Provider<LocationUseCase> placeInteractor;

  private final Provider<AnalyticsTracker> logger;

  public ProvideRankingInteractorFactory(
      AppUseCaseFactory module,
      Provider<Callback> apiClient,
      Provider<CampaignApi> networkChecker,
      Provider<OrganizationWalletApi> loyaltyRepository,
      Provider<ApiMarker> rankRepository,
      Provider<CoachUseCase> placeMapper,
      Provider<LocationUseCase> placeInteractor,
      Provider<AnalyticsTracker> logger) {
    this.module = module;
    this.apiClient = apiClient;
    this.networkChecker = networkChecker;
    this.loyaltyRepository = loyaltyRepository;
    this.rankRepository = rankRepository;
    this.placeMapper = placeMapper;
    this.placeInteractor = placeInteractor;
    this.logger = logger;
  }

  @Override
  public MainFeedUseCase get() {
    return provideRankingInteractor();
  }

  /**
   * Makes seven lookups per call, in argument order, and if one throws, the later providers and
   * the module are not reached. A null module result triggers NullPointerException from
   * checkNotNull.
   */
  public MainFeedUseCase provideRankingInteractor() {
    return Preconditions.checkNotNull(module.createFeedUseCase(apiClient.get(), networkChecker.get(), loyaltyRepository.get(), rankRepository.get(), placeMapper.get(), placeInteractor.get(), logger.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same eight parameters, returned as
   * Factory<MainFeedUseCase>.
   */
  public static Factory<MainFeedUseCase> create(
      AppUseCaseFactory module,
      Provider<Callback> apiClient,
      Provider<CampaignApi> networkChecker,
      Provider<OrganizationWalletApi> loyaltyRepository,
      Provider<ApiMarker> rankRepository,
      Provider<CoachUseCase> placeMapper,
      Provider<LocationUseCase> placeInteractor,
      Provider<AnalyticsTracker> logger) {
    return new ProvideRankingInteractorFactory(
        module,
        apiClient,
        networkChecker,
        loyaltyRepository,
        rankRepository,
        placeMapper,
        placeInteractor,
        logger);
  }
}
