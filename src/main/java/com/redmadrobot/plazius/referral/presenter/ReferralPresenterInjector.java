package com.redmadrobot.plazius.referral.presenter;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.referral.ReferralLinkPresenter;

/**
 * The ReferralLinkPresenter argument is kept in referralUseCase; the ResourceProvider goes into
 * resourceManager.
 */
public final class ReferralPresenterInjector implements MembersInjector<ReferralPresenter> {

    public static void inject(ReferralPresenter presenter,
            ReferralLinkPresenter referralUseCase) {
        presenter.referralUseCase = referralUseCase;
    }

    public static void inject(ReferralPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }
}
