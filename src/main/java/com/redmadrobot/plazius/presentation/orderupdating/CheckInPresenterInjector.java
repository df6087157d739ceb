package com.redmadrobot.plazius.presentation.orderupdating;

import a.a_2;

import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;

/**
 * Writes the use case into callWaiterUseCase, replacing any earlier value.
 */
public final class CheckInPresenterInjector implements a_2<CallWaiterPresenter> {

    public static void inject(CallWaiterPresenter presenter,
            CallWaiterUseCase useCase) {
        presenter.callWaiterUseCase = useCase;
    }
}
