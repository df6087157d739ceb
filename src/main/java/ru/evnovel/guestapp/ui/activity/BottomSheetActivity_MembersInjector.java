/*
 * Fills in the injected members of an existing BottomSheetActivity by giving the activity and a
 * NavigatorHolder provider to NavigatorHolderInjector. The constructor and create only store that
 * provider.
 */
package ru.evnovel.guestapp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class BottomSheetActivity_MembersInjector implements MembersInjector<BottomSheetActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public BottomSheetActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<BottomSheetActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new BottomSheetActivity_MembersInjector(navigatorHolderProvider);
  }

  @Override
  public void injectMembers(BottomSheetActivity instance) {
    // The provider itself is passed, not a resolved holder, so NavigatorHolderInjector decides
    // when get() is called.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
  }
}
