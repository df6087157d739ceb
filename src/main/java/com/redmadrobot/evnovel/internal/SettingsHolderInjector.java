package com.redmadrobot.evnovel.internal;

import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;

public final class SettingsHolderInjector implements dagger.MembersInjector<UserSessionManager> {

    /**
     * Sets the push token manager into the session manager's pushUseCase field.
     */
    public static void injectStore(UserSessionManager instance, PushTokenManager pushTokenManager) {
        instance.pushUseCase = pushTokenManager;
    }
}
