/*
 * Gives a ReferralPresenter its referralUseCase and resourceManager fields from two providers.
 * Each injectMembers call reads both providers once and forwards each value to the static overload
 * for its type.
 */
package com.redmadrobot.plazius.referral.presenter;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.referral.ReferralLinkPresenter;

public final class ReferralPresenterInjector implements MembersInjector<ReferralPresenter> {

  private final javax.inject.Provider<ReferralLinkPresenter> referralUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;

  public ReferralPresenterInjector(javax.inject.Provider<ReferralLinkPresenter> referralUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider) {
    this.referralUseCaseProvider = referralUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ReferralPresenter instance) {
    // Providers are consulted anew on each call; nothing is held back between injections.
    inject(instance, referralUseCaseProvider.get());
    inject(instance, resourceManagerProvider.get());
  }


    /**
     * A ReferralLinkPresenter is stored in the field named referralUseCase, unchecked for null.
     */
    public static void inject(ReferralPresenter presenter,
            ReferralLinkPresenter referralUseCase) {
        presenter.referralUseCase = referralUseCase;
    }

    public static void inject(ReferralPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }
}
