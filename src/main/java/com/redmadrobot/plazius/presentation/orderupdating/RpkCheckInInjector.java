package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.payment.PaymentCodeProvider;

/**
 * The PaymentCodeProvider goes into generateRpkUseCase, the ResourceProvider into router, and
 * FeatureToggles into settings.
 */
public final class RpkCheckInInjector implements MembersInjector<RpkPresenter> {

    public static void inject(RpkPresenter presenter,
            PaymentCodeProvider generateRpkUseCase) {
        presenter.generateRpkUseCase = generateRpkUseCase;
    }

    public static void inject(RpkPresenter presenter,
            ResourceProvider router) {
        presenter.router = router;
    }

    public static void inject(RpkPresenter presenter,
            FeatureToggles settings) {
        presenter.settings = settings;
    }

    public static void inject(RpkPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
