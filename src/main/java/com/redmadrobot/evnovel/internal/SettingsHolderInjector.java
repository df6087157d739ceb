/*
 * Dagger members injector that sets the pushUseCase field of a UserSessionManager to a
 * PushTokenManager drawn from its provider.
 */
package com.redmadrobot.evnovel.internal;

import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;

public final class SettingsHolderInjector implements dagger.MembersInjector<UserSessionManager> {

  private final javax.inject.Provider<PushTokenManager> pushTokenManagerProvider;

  public SettingsHolderInjector(javax.inject.Provider<PushTokenManager> pushTokenManagerProvider) {
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  @Override
  public void injectMembers(UserSessionManager instance) {
    injectStore(instance, pushTokenManagerProvider.get());
  }


    /**
     * Static, so the field can be set without an injector instance; it assigns directly, so
     * pushUseCase must be non-private.
     */
    public static void injectStore(UserSessionManager instance, PushTokenManager pushTokenManager) {
        instance.pushUseCase = pushTokenManager;
    }
}
