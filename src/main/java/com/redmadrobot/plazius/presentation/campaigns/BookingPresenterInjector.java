/*
 * Gives a CampaignInfoPresenter its campaignInfoUseCase and resourceManager fields from two
 * providers. injectMembers calls each provider once and forwards the value to the overload picked
 * by its static type.
 */
package com.redmadrobot.plazius.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.referral.ReferralEventTracker;

import com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter;
public final class BookingPresenterInjector implements MembersInjector<CampaignInfoPresenter> {

  /**
   * Holds a ReferralEventTracker provider whose result fills the presenter's campaignInfoUseCase
   * field.
   */
  private final javax.inject.Provider<ReferralEventTracker> campaignInfoUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;

  public BookingPresenterInjector(javax.inject.Provider<ReferralEventTracker> campaignInfoUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider) {
    this.campaignInfoUseCaseProvider = campaignInfoUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(CampaignInfoPresenter instance) {
    // Providers are consulted on every call, so repeated injection may yield new or shared objects
    // depending on provider scope.
    inject(instance, campaignInfoUseCaseProvider.get());
    inject(instance, resourceManagerProvider.get());
  }


    public static void inject(CampaignInfoPresenter presenter,
            ReferralEventTracker campaignInfoUseCase) {
        presenter.campaignInfoUseCase = campaignInfoUseCase;
    }

    public static void inject(CampaignInfoPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }
}
