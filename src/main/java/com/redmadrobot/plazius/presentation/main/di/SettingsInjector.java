/*
 * Dagger member injector for SplitInvitePresenter. injectMembers takes a SplitInviteUseCase and a
 * ResourceProvider from the Providers stored by the constructor and writes them through two static
 * setters, which can also be called directly.
 */
package com.redmadrobot.plazius.presentation.main.di;

import dagger.MembersInjector;
import com.redmadrobot.plazius.splitorder.SplitInviteUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class SettingsInjector implements MembersInjector<SplitInvitePresenter> {

  private final javax.inject.Provider<SplitInviteUseCase> splitInviteUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;

  public SettingsInjector(javax.inject.Provider<SplitInviteUseCase> splitInviteUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider) {
    this.splitInviteUseCaseProvider = splitInviteUseCaseProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public void injectMembers(SplitInvitePresenter instance) {
    // The use case is set first. If its Provider throws, the router field is not assigned.
    injectSplitInviteUseCase(instance, splitInviteUseCaseProvider.get());
    injectRouter(instance, resourceProviderProvider.get());
  }


    public static void injectSplitInviteUseCase(SplitInvitePresenter instance, SplitInviteUseCase splitInviteUseCase) {
        instance.splitInviteUseCase = splitInviteUseCase;
    }

    public static void injectRouter(SplitInvitePresenter instance, ResourceProvider resourceProvider) {
        // The ResourceProvider is stored in the field named router.
        instance.router = resourceProvider;
    }

}
