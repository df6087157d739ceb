/*
 * Gives a MainActivity that has already been built its NavigatorHolder wiring by passing the
 * activity and a stored provider to NavigatorHolderInjector.
 */
package ru.evnovel.guestapp.ui.activity.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public MainActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new MainActivity_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is handed over unresolved, leaving any get() call to the helper.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
  }
}
