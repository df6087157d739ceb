/*
 * Sets a CallWaiterPresenter's callWaiterUseCase field: injectMembers gets one CallWaiterUseCase
 * from the provider per call and passes it to the static inject. That method assigns it without a
 * null check and works without an injector.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;

public final class CheckInPresenterInjector implements MembersInjector<CallWaiterPresenter> {

  private final javax.inject.Provider<CallWaiterUseCase> useCaseProvider;

  public CheckInPresenterInjector(javax.inject.Provider<CallWaiterUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(CallWaiterPresenter instance) {
    inject(instance, useCaseProvider.get());
  }


    public static void inject(CallWaiterPresenter presenter,
            CallWaiterUseCase useCase) {
        presenter.callWaiterUseCase = useCase;
    }
}
