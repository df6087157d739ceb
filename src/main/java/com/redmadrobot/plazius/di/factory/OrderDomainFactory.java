/*
 * Supplies a ReferralEventTracker made by ReferrerUseCaseFactory.createReferrerUseCase from a
 * ReferrerApi and an AnalyticsTracker. get() forwards to provide(), and create() wraps the
 * constructor. Each call asks both providers and the module anew, with nothing cached.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.di.factory.ReferrerUseCaseFactory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.referral.ReferralEventTracker;
import com.redmadrobot.evnovel.repository2.ReferrerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderDomainFactory implements Factory {
  private final ReferrerUseCaseFactory module;

  private final Provider<ReferrerApi> referrerApi;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public OrderDomainFactory(
      ReferrerUseCaseFactory module,
      Provider<ReferrerApi> referrerApi,
      Provider<AnalyticsTracker> analyticsTracker) {  
    this.module = module;
    this.referrerApi = referrerApi;
    this.analyticsTracker = analyticsTracker;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public ReferralEventTracker provide() {
    // referrerApi is resolved before analyticsTracker. A null from the module throws
    // NullPointerException carrying the message text.
    return Preconditions.checkNotNull(module.createReferrerUseCase(
        referrerApi.get(), analyticsTracker.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the factory as Factory<ReferralEventTracker>.
   */
  public static Factory<ReferralEventTracker> create(
      ReferrerUseCaseFactory module,
      Provider<ReferrerApi> referrerApi,
      Provider<AnalyticsTracker> analyticsTracker) {  
    return new OrderDomainFactory(module, referrerApi, analyticsTracker);
  }
}
