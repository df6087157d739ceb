/*
 * Dagger members injector for BaseActivity that assigns its navigatorHolder field; injectMembers
 * forwards the stored Provider to the static helper, which can also be called directly.
 */
package com.redmadrobot.evnovel.ui.activity;

import javax.inject.Provider;

public final class NavigatorHolderInjector implements dagger.MembersInjector<BaseActivity> {

    private final Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider;

    public NavigatorHolderInjector(Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Passes the Provider itself, not provider.get(), so no NavigatorHolder is resolved at
        // injection time.
        injectNavigatorHolder(instance, navigatorHolderProvider);
    }

    public static void injectNavigatorHolder(BaseActivity instance, Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }
}
