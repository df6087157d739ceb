/*
 * Dagger members injector for UserSessionManager. injectMembers asks the provider for a
 * PushTokenManager and assigns it to the pushUseCase field through the static setter.
 */
package com.redmadrobot.evnovel.internal;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;

import javax.inject.Provider;

/**
 * Sets the injected fields of UserSessionManager, which is created outside the graph.
 */
public final class AuthDataHolderInjector implements MembersInjector<UserSessionManager> {
  private final Provider<PushTokenManager> pushUseCaseProvider;

  public AuthDataHolderInjector(Provider<PushTokenManager> pushUseCaseProvider) {
    this.pushUseCaseProvider = pushUseCaseProvider;
  }

  public static MembersInjector<UserSessionManager> create(Provider<PushTokenManager> pushUseCaseProvider) {
    return new AuthDataHolderInjector(pushUseCaseProvider);
  }

  @Override
  public void injectMembers(UserSessionManager instance) {
    // get() runs on every call, so injecting the same instance twice fetches a value twice, and
    // the second value replaces the first.
    injectPushUseCase(instance, pushUseCaseProvider.get());
  }

  public static void injectPushUseCase(UserSessionManager instance, PushTokenManager pushUseCase) {
    instance.pushUseCase = pushUseCase;
  }
}
