/*
 * Injects members into an EnterCodeActivity that has already been built. It keeps one
 * NavigatorHolder provider and, on each injectMembers call, hands it on with the activity.
 */
package ru.evnovel.guestapp.ui.activity.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class EnterCodeActivity_MembersInjector implements MembersInjector<EnterCodeActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public EnterCodeActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<EnterCodeActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new EnterCodeActivity_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(EnterCodeActivity instance) {
    // The activity and the unresolved provider go straight to the shared helper, so this class
    // never calls get() itself.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
  }
}
