/*
 * Completes an EnterNameActivity after construction by passing it and the stored NavigatorHolder
 * provider to NavigatorHolderInjector. The static create is just a shortcut for the constructor.
 */
package ru.evnovel.guestapp.ui.activity.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class EnterNameActivity_MembersInjector implements MembersInjector<EnterNameActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public EnterNameActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<EnterNameActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new EnterNameActivity_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(EnterNameActivity instance) {
    // The whole injection is this one delegation, and the provider goes through without being
    // resolved here.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
  }
}
