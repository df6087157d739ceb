package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase;

/**
 * Writes the waiting use case into the presenter, replacing any earlier value.
 */
public final class CheckInConfirmInjector implements MembersInjector<OrderWaitingPresenter> {

    public static void inject(OrderWaitingPresenter presenter,
            OrderWaitingUseCase orderWaitingUseCase) {
        presenter.orderWaitingUseCase = orderWaitingUseCase;
    }
}
