/*
 * Creates a MarketingCampaignsAndGiftsUseCase from an OrganizationDetailsApi and a GiftRepository
 * via AppUseCaseFactory.createMarketingCampaignsAndGiftsUseCase. Its output type is one of the six
 * inputs that ProvidePlaceLoyaltyUseCaseFactory takes.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.core.repository.GiftRepository;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;

public final class ProvideMarketingCampaignsAndGiftsUseCaseFactory implements Factory<MarketingCampaignsAndGiftsUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<OrganizationDetailsApi> placeRepository;

  private final Provider<GiftRepository> giftRepository;

  public ProvideMarketingCampaignsAndGiftsUseCaseFactory(
      AppUseCaseFactory module,
      Provider<OrganizationDetailsApi> placeRepository,
      Provider<GiftRepository> giftRepository) {
    this.module = module;
    this.placeRepository = placeRepository;
    this.giftRepository = giftRepository;
  }

  @Override
  public MarketingCampaignsAndGiftsUseCase get() {
    return provideMarketingCampaignsAndGiftsUseCase();
  }

  /**
   * The place repository is resolved before the gift repository, and both are resolved on every
   * call. The module result must be non-null, or checkNotNull throws NullPointerException.
   */
  public MarketingCampaignsAndGiftsUseCase provideMarketingCampaignsAndGiftsUseCase() {
    return Preconditions.checkNotNull(module.createMarketingCampaignsAndGiftsUseCase(placeRepository.get(), giftRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but returns the object as its Factory interface.
   */
  public static Factory<MarketingCampaignsAndGiftsUseCase> create(
      AppUseCaseFactory module,
      Provider<OrganizationDetailsApi> placeRepository,
      Provider<GiftRepository> giftRepository) {
    return new ProvideMarketingCampaignsAndGiftsUseCaseFactory(module, placeRepository, giftRepository);
  }
}
