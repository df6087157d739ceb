package com.redmadrobot.plazius.referral.presenter;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.referral.ReferralShareTracker;

/**
 * The ReferralShareTracker is stored in referrerUseCase, alongside the ResourceProvider.
 */
public final class ReferralScreenInjector implements MembersInjector<ReferrerPresenter> {

    public static void inject(ReferrerPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    public static void inject(ReferrerPresenter presenter,
            ReferralShareTracker referrerUseCase) {
        presenter.referrerUseCase = referrerUseCase;
    }
}
