/*
 * Provides a PlaceCouponUseCase by handing one CouponRepository to
 * AppUseCaseFactory.createPlaceCouponUseCase on each get(). The product type is one of the inputs
 * that ProvidePlaceLoyaltyUseCaseFactory consumes.
 */
package com.redmadrobot.evnovel.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.core.repository.CouponRepository;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;

public final class ProvidePlaceCouponUseCaseFactory implements Factory<PlaceCouponUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<CouponRepository> couponRepository;

  public ProvidePlaceCouponUseCaseFactory(
      AppUseCaseFactory module, Provider<CouponRepository> couponRepository) {
    this.module = module;
    this.couponRepository = couponRepository;
  }

  @Override
  public PlaceCouponUseCase get() {
    return providePlaceCouponUseCase();
  }

  /**
   * No instance is retained between calls. A null module result leads checkNotNull to throw
   * NullPointerException carrying the message below.
   */
  public PlaceCouponUseCase providePlaceCouponUseCase() {
    return Preconditions.checkNotNull(module.createPlaceCouponUseCase(couponRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceCouponUseCase> create(
      AppUseCaseFactory module, Provider<CouponRepository> couponRepository) {
    return new ProvidePlaceCouponUseCaseFactory(module, couponRepository);
  }
}
