/*
 * Gives a ReferrerPresenter its resourceManager and referrerUseCase fields. injectMembers reads
 * the ResourceProvider provider first and the ReferralShareTracker provider second, once each per
 * call, and the matching static overload assigns each value.
 */
package com.redmadrobot.plazius.referral.presenter;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.referral.ReferralShareTracker;

public final class ReferralScreenInjector implements MembersInjector<ReferrerPresenter> {

  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<ReferralShareTracker> referrerUseCaseProvider;

  public ReferralScreenInjector(javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<ReferralShareTracker> referrerUseCaseProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.referrerUseCaseProvider = referrerUseCaseProvider;
  }

  @Override
  public void injectMembers(ReferrerPresenter instance) {
    inject(instance, resourceManagerProvider.get());
    inject(instance, referrerUseCaseProvider.get());
  }


    public static void inject(ReferrerPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    /**
     * A ReferralShareTracker lands in the field named referrerUseCase; with no null check, a null
     * from the provider stays null in the presenter.
     */
    public static void inject(ReferrerPresenter presenter,
            ReferralShareTracker referrerUseCase) {
        presenter.referrerUseCase = referrerUseCase;
    }
}
