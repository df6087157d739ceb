/*
 * Provides a PlaceAboutActivity's dependencies once it is created. The navigator holder's Provider
 * is passed to NavigatorHolderInjector, and a freshly resolved presenter is written into the
 * activity's presenter field.
 */
package ru.evnovel.guestapp.ui.features.place_about;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class PlaceAboutActivity_MembersInjector
    implements MembersInjector<PlaceAboutActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<PlaceAboutPresenter> presenterProvider;

  public PlaceAboutActivity_MembersInjector(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PlaceAboutPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaceAboutActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PlaceAboutPresenter> presenterProvider) {
    return new PlaceAboutActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlaceAboutActivity instance) {
    // The holder injection runs before the presenter is resolved, so if the presenter provider
    // fails, the holder is already set.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static setter used when a presenter is already at hand.
   */
  public static void injectPresenter(
      PlaceAboutActivity instance, PlaceAboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
