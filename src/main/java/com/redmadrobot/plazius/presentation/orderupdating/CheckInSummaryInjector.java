package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.checkout.order.OrderUpdatingUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

/**
 * Four independent setters with no required order. The presenter sees whatever was assigned last.
 */
public final class CheckInSummaryInjector implements MembersInjector<OrderUpdatingPresenter> {

    public static void inject(OrderUpdatingPresenter presenter,
            OrderUpdatingUseCase useCase) {
        presenter.useCase = useCase;
    }

    public static void inject(OrderUpdatingPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    public static void inject(OrderUpdatingPresenter presenter,
            CrashReporter crashReporter) {
        presenter.crashReporter = crashReporter;
    }

    public static void inject(OrderUpdatingPresenter presenter,
            FeatureToggles appConfigManager) {
        presenter.appConfigManager = appConfigManager;
    }
}
