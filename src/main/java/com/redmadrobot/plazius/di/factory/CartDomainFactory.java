/*
 * Supplies a ReferralLinkPresenter built by ReferralUseCaseFactory.createReferralUseCase from
 * three dependencies: a ReferralApi, a ReferrerApi and an AnalyticsTracker, each pulled from its
 * own provider. The untyped get() delegates to provide(). The static create() wraps the
 * constructor so callers can hold the factory as Factory<ReferralLinkPresenter>. Nothing is cached
 * here, so each request runs the module method again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.di.factory.ReferralUseCaseFactory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.referral.ReferralLinkPresenter;
import com.redmadrobot.evnovel.repository2.ReferralApi;
import com.redmadrobot.evnovel.repository2.ReferrerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartDomainFactory implements Factory {
   private final ReferralUseCaseFactory module;

   private final Provider<ReferralApi> referralApi;

   private final Provider<ReferrerApi> referrerApi;

   private final Provider<AnalyticsTracker> analyticsTracker;

   public CartDomainFactory(
           ReferralUseCaseFactory module,
           Provider<ReferralApi> referralApi,
           Provider<ReferrerApi> referrerApi,
           Provider<AnalyticsTracker> analyticsTracker) {
           this.module = module;
           this.referralApi = referralApi;
           this.referrerApi = referrerApi;
           this.analyticsTracker = analyticsTracker;
           }

   @Override 
   public Object get() {
       // Untyped entry point; it returns exactly what provide() builds.
       return provide();
   }

   public ReferralLinkPresenter provide() {
       // Arguments are evaluated left to right, so referralApi, then referrerApi, then
       // analyticsTracker are resolved before the module is called. A null from the module throws
       // NullPointerException instead of being injected.
       return Preconditions.checkNotNull(
               module.createReferralUseCase(
                       referralApi.get(),
                       referrerApi.get(),
                       analyticsTracker.get()),
               "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<ReferralLinkPresenter> create(
           ReferralUseCaseFactory module,
           Provider<ReferralApi> referralApi,
           Provider<ReferrerApi> referrerApi,
           Provider<AnalyticsTracker> analyticsTracker) {
           return new CartDomainFactory(module, referralApi, referrerApi, analyticsTracker);
           }
           }
