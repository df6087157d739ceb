/*
 * Injects a PlaceActivity after creation. The navigator holder goes in as its Provider through
 * NavigatorHolderInjector, and the presenter is resolved once per injectMembers call and stored in
 * the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.features.place;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

public final class PlaceActivity_MembersInjector implements MembersInjector<PlaceActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<PlacePresenter> presenterProvider;

  public PlaceActivity_MembersInjector(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PlacePresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaceActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<PlacePresenter> presenterProvider) {
    return new PlaceActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlaceActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // This requires the presenter field to be visible from this package; a private field would not
    // compile here.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Lets a caller set the presenter directly when it already has one, bypassing the provider.
   */
  public static void injectPresenter(
      PlaceActivity instance, PlacePresenter presenter) {
    instance.presenter = presenter;
  }
}
