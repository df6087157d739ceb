/*
 * Fills an OrderPresenter's orderUseCase and router fields from a CallWaiterUseCase provider and a
 * ResourceProvider provider. injectMembers gets one value from each per call and forwards it to
 * the overload matching its type.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;

public final class CheckInDetailsPresenterInjector implements MembersInjector<OrderPresenter> {

  private final javax.inject.Provider<CallWaiterUseCase> orderUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> routerProvider;

  public CheckInDetailsPresenterInjector(javax.inject.Provider<CallWaiterUseCase> orderUseCaseProvider, javax.inject.Provider<ResourceProvider> routerProvider) {
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(OrderPresenter instance) {
    // Both providers are asked again on every call; nothing is cached in the injector.
    inject(instance, orderUseCaseProvider.get());
    inject(instance, routerProvider.get());
  }


    public static void inject(OrderPresenter presenter,
            CallWaiterUseCase orderUseCase) {
        presenter.orderUseCase = orderUseCase;
    }

    /**
     * The ResourceProvider argument is stored in the field named router.
     */
    public static void inject(OrderPresenter presenter,
            ResourceProvider router) {
        presenter.router = router;
    }
}
