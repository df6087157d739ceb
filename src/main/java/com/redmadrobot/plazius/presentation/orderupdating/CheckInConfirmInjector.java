/*
 * Sets an OrderWaitingPresenter's orderWaitingUseCase field: injectMembers takes one value from
 * the provider per call and passes it to the static inject. That method assigns the value without
 * a null check and can also be called directly.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.dialogs.OrderWaitingUseCase;

public final class CheckInConfirmInjector implements MembersInjector<OrderWaitingPresenter> {

  private final javax.inject.Provider<OrderWaitingUseCase> orderWaitingUseCaseProvider;

  public CheckInConfirmInjector(javax.inject.Provider<OrderWaitingUseCase> orderWaitingUseCaseProvider) {
    this.orderWaitingUseCaseProvider = orderWaitingUseCaseProvider;
  }

  @Override
  public void injectMembers(OrderWaitingPresenter instance) {
    inject(instance, orderWaitingUseCaseProvider.get());
  }


    public static void inject(OrderWaitingPresenter presenter,
            OrderWaitingUseCase orderWaitingUseCase) {
        presenter.orderWaitingUseCase = orderWaitingUseCase;
    }
}
