/*
 * Assembles a PlaceLoyaltyUseCase from five other use cases and an OrganizationDetailsApi through
 * AppUseCaseFactory.createPlaceLoyaltyUseCase. Those five use-case types are the ones produced by
 * ProvidePlaceCurrentRankUseCaseFactory, ProvidePlaceRankUseCaseFactory,
 * ProvideMarketingCampaignsAndGiftsUseCaseFactory, ProvidePlaceCouponUseCaseFactory and
 * ProvidePlaceAbonementUseCaseFactory. Each get() resolves all six providers in field order and
 * then calls the module once.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;

public final class ProvidePlaceLoyaltyUseCaseFactory implements Factory<PlaceLoyaltyUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<PlaceCurrentRankUseCase> currentRankUseCase;

  private final Provider<PlaceRankUseCase> rankUseCase;

  private final Provider<MarketingCampaignsAndGiftsUseCase> campaignsUseCase;

  private final Provider<PlaceCouponUseCase> couponUseCase;

  private final Provider<PlaceAbonementUseCase> abonementUseCase;

  private final Provider<OrganizationDetailsApi> placeRepository;

  /**
   * Stores the six providers without calling them, so constructing this factory does not build any
   * of the nested use cases.
   */
  public ProvidePlaceLoyaltyUseCaseFactory(
      AppUseCaseFactory module,
      Provider<PlaceCurrentRankUseCase> currentRankUseCase,
      Provider<PlaceRankUseCase> rankUseCase,
      Provider<MarketingCampaignsAndGiftsUseCase> campaignsUseCase,
      Provider<PlaceCouponUseCase> couponUseCase,
      Provider<PlaceAbonementUseCase> abonementUseCase,
      Provider<OrganizationDetailsApi> placeRepository) {
    this.module = module;
    this.currentRankUseCase = currentRankUseCase;
    this.rankUseCase = rankUseCase;
    this.campaignsUseCase = campaignsUseCase;
    this.couponUseCase = couponUseCase;
    this.abonementUseCase = abonementUseCase;
    this.placeRepository = placeRepository;
  }

  @Override
  public PlaceLoyaltyUseCase get() {
    return providePlaceLoyaltyUseCase();
  }

  /**
   * Worked count: one get() means six provider lookups and one module call, and three get() calls
   * mean eighteen lookups and three module calls, since nothing is cached here. A provider that
   * throws stops the sequence before the module runs. A null module result makes checkNotNull
   * throw NullPointerException.
   */
  public PlaceLoyaltyUseCase providePlaceLoyaltyUseCase() {
    return Preconditions.checkNotNull(module.createPlaceLoyaltyUseCase(currentRankUseCase.get(), rankUseCase.get(), campaignsUseCase.get(), couponUseCase.get(), abonementUseCase.get(), placeRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceLoyaltyUseCase> create(
      AppUseCaseFactory module,
      Provider<PlaceCurrentRankUseCase> currentRankUseCase,
      Provider<PlaceRankUseCase> rankUseCase,
      Provider<MarketingCampaignsAndGiftsUseCase> campaignsUseCase,
      Provider<PlaceCouponUseCase> couponUseCase,
      Provider<PlaceAbonementUseCase> abonementUseCase,
      Provider<OrganizationDetailsApi> placeRepository) {
    return new ProvidePlaceLoyaltyUseCaseFactory(
        module,
        currentRankUseCase,
        rankUseCase,
        campaignsUseCase,
        couponUseCase,
        abonementUseCase,
        placeRepository);
  }
}
