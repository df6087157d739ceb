/*
 * Fills in an existing GiftGroupActivity with its NavigatorHolder wiring and its
 * GiftGroupPresenter. The navigator provider goes to NavigatorHolderInjector unresolved, while the
 * presenter provider is resolved here and the result is assigned to the activity's field.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class GiftGroupActivity_MembersInjector implements MembersInjector<GiftGroupActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<GiftGroupPresenter> presenterProvider;

  public GiftGroupActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<GiftGroupPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftGroupActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<GiftGroupPresenter> presenterProvider) {
    return new GiftGroupActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GiftGroupActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // The presenter is fetched from the provider at injection time, after the navigator step.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The value is assigned to the field as given; if it is null, presenter is left null.
   */
  public static void injectPresenter(GiftGroupActivity instance, GiftGroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
