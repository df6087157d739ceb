package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;

/**
 * The ResourceProvider is stored as router. Each overload overwrites its field, and a null
 * argument is stored as is.
 */
public final class CheckInScreenInjector implements MembersInjector<ChequeCodePresenter> {

    public static void inject(ChequeCodePresenter presenter,
            InputChequeCodeUseCase inputChequeCodeUseCase) {
        presenter.inputChequeCodeUseCase = inputChequeCodeUseCase;
    }

    public static void inject(ChequeCodePresenter presenter,
            ResourceProvider router) {
        presenter.router = router;
    }

    public static void inject(ChequeCodePresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
