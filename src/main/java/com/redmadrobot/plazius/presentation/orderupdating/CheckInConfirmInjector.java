package com.redmadrobot.plazius.presentation.orderupdating;

import a.a_2;

import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase;

/**
 * Writes the waiting use case into the presenter, replacing any earlier value.
 */
public final class CheckInConfirmInjector implements a_2<OrderWaitingPresenter> {

    public static void inject(OrderWaitingPresenter presenter,
            OrderWaitingUseCase orderWaitingUseCase) {
        presenter.orderWaitingUseCase = orderWaitingUseCase;
    }
}
