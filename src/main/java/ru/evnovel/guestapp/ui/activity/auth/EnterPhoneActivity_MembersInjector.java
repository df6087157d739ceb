/*
 * Wires an already created EnterPhoneActivity by forwarding it, together with a NavigatorHolder
 * provider held since construction, to NavigatorHolderInjector.
 */
package ru.evnovel.guestapp.ui.activity.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class EnterPhoneActivity_MembersInjector implements MembersInjector<EnterPhoneActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public EnterPhoneActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<EnterPhoneActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new EnterPhoneActivity_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(EnterPhoneActivity instance) {
    // This class does not call get() on the provider; resolving it is up to the helper.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
  }
}
