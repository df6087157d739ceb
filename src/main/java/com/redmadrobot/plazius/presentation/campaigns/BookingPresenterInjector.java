package com.redmadrobot.plazius.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.referral.ReferralEventTracker;

/**
 * Stores a ReferralEventTracker in campaignInfoUseCase and a ResourceProvider in resourceManager.
 */
public final class BookingPresenterInjector implements MembersInjector<CampaignInfoPresenter> {

    public static void inject(CampaignInfoPresenter presenter,
            ReferralEventTracker campaignInfoUseCase) {
        presenter.campaignInfoUseCase = campaignInfoUseCase;
    }

    public static void inject(CampaignInfoPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }
}
