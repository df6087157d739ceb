/*
 * Dagger members injector for MainActivity. It holds a provider of the bottom bar tab source, and
 * on injectMembers it takes one instance and assigns it to the activity's bottomMenuItemsProvider
 * field through the static injectDependency.
 */
package com.redmadrobot.plazius.ui.activity.main;

import com.redmadrobot.evnovel.navigation3.BottomBarTabSourceContract;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
    private final Provider<BottomBarTabSourceContract> tabSourceProvider;

    public MainActivityInjector(Provider<BottomBarTabSourceContract> tabSourceProvider) {
        this.tabSourceProvider = tabSourceProvider;
    }

    @Override
    public void injectMembers(MainActivity object) {
        // get is called on each injection, so whether the same tab source comes back each time
        // depends on the provider.
        injectDependency(object, tabSourceProvider.get());
    }

    public static void injectDependency(MainActivity object, BottomBarTabSourceContract bottomMenuItemsProvider) {
        object.bottomMenuItemsProvider = bottomMenuItemsProvider;
    }
}
