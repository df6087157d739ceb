/*
 * Dagger member injector for SubOrderWaitingPresenter. injectMembers takes a SplitOrderUseCase2
 * and a ResourceProvider from the Providers stored by the constructor and assigns them to the
 * presenter through the two static setters. Those setters can also be called on their own.
 */
package com.redmadrobot.plazius.presentation.main.di;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.splitorder.SplitOrderUseCase2;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class AuthorizationInjector implements MembersInjector<SubOrderWaitingPresenter> {

  private final javax.inject.Provider<SplitOrderUseCase2> splitOrderUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;

  public AuthorizationInjector(javax.inject.Provider<SplitOrderUseCase2> splitOrderUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider) {
    this.splitOrderUseCaseProvider = splitOrderUseCaseProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public void injectMembers(SubOrderWaitingPresenter instance) {
    // The use case is assigned before the router. If the first get throws, router stays unset.
    injectSubOrderWaitingUseCase(instance, splitOrderUseCaseProvider.get());
    injectRouter(instance, resourceProviderProvider.get());
  }


    public static void injectSubOrderWaitingUseCase(SubOrderWaitingPresenter instance,
            SplitOrderUseCase2 splitOrderUseCase) {
        instance.subOrderWaitingUseCase = splitOrderUseCase;
    }

    public static void injectRouter(SubOrderWaitingPresenter instance,
            ResourceProvider resourceProvider) {
        // The ResourceProvider value ends up in the field named router.
        instance.router = resourceProvider;
    }

}
