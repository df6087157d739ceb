/*
 * Supplies a ReferralShareTracker made by ReferrerUseCaseFactory.createReferralStatusUseCase from
 * a ReferrerApi and an AnalyticsTracker, both pulled from providers at request time. get() returns
 * provide()'s result, and create() is the static way to build the factory. No result is kept
 * between calls.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.di.factory.ReferrerUseCaseFactory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.referral.ReferralShareTracker;
import com.redmadrobot.evnovel.repository2.ReferrerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReceiptDomainFactory implements Factory {
  private final ReferrerUseCaseFactory module;

  private final Provider<ReferrerApi> referrerApi;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public ReceiptDomainFactory(ReferrerUseCaseFactory module,
                              Provider<ReferrerApi> referrerApi,
                              Provider<AnalyticsTracker> analyticsTracker) {
    this.module = module;
    this.referrerApi = referrerApi;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public Object get() {
    // Untyped entry point; it returns the same object as provide().
    return provide();
  }

  public ReferralShareTracker provide() {
    // referrerApi resolves before analyticsTracker. A null from the module throws
    // NullPointerException with the given message rather than reaching the caller.
    return Preconditions.checkNotNull(module.createReferralStatusUseCase(referrerApi.get(), analyticsTracker.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, typed as Factory<ReferralShareTracker>.
   */
  public static Factory<ReferralShareTracker> create(ReferrerUseCaseFactory module,
                                                     Provider<ReferrerApi> referrerApi,
                                                     Provider<AnalyticsTracker> analyticsTracker) {
    return new ReceiptDomainFactory(module, referrerApi, analyticsTracker);
  }
}
