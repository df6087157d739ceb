package com.redmadrobot.plazius.presentation.main.di;

import dagger.MembersInjector;
import com.redmadrobot.plazius.splitorder.SplitInviteUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;

/**
 * Fills a SplitInvitePresenter's fields one by one; a field stays unset until its inject method
 * runs.
 */
public final class SettingsInjector implements MembersInjector<SplitInvitePresenter> {

    public static void injectSplitInviteUseCase(SplitInvitePresenter instance, SplitInviteUseCase splitInviteUseCase) {
        instance.splitInviteUseCase = splitInviteUseCase;
    }

    /**
     * The router field receives a ResourceProvider, so its declared type must accept one.
     */
    public static void injectRouter(SplitInvitePresenter instance, ResourceProvider resourceProvider) {
        instance.router = resourceProvider;
    }

}
