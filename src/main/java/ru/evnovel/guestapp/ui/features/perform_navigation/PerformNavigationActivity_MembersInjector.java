/*
 * Supplies a PerformNavigationActivity with its navigator holder and presenter after the activity
 * exists. The holder is handed over as its Provider through the shared NavigatorHolderInjector.
 * The presenter is resolved immediately and written to the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class PerformNavigationActivity_MembersInjector
    implements MembersInjector<PerformNavigationActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<PerformNavigationPresenter> presenterProvider;

  public PerformNavigationActivity_MembersInjector(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PerformNavigationPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PerformNavigationActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PerformNavigationPresenter> presenterProvider) {
    return new PerformNavigationActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PerformNavigationActivity instance) {
    // The Provider itself is passed rather than a resolved value, so NavigatorHolderInjector
    // decides when the holder is actually obtained.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static setter for callers that already hold a presenter and need no injector instance.
   */
  public static void injectPresenter(
      PerformNavigationActivity instance, PerformNavigationPresenter presenter) {
    instance.presenter = presenter;
  }
}
