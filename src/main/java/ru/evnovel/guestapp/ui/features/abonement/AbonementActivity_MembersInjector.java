/*
 * Fills the injected members of an AbonementActivity. injectMembers first passes the navigator
 * holder provider to NavigatorHolderInjector, then takes one presenter from its provider and
 * stores it in the activity's presenter field, in that order.
 */
package ru.evnovel.guestapp.ui.features.abonement;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class AbonementActivity_MembersInjector implements MembersInjector<AbonementActivity> {
  /**
   * Handed on as the provider itself, not a resolved value, so NavigatorHolderInjector decides
   * when to call get.
   */
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AbonementPresenter> presenterProvider;

  public AbonementActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AbonementPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AbonementActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AbonementPresenter> presenterProvider) {
    return new AbonementActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AbonementActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // get is called on every injectMembers call. Whether the presenter is new or shared depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(AbonementActivity instance, AbonementPresenter presenter) {
    instance.presenter = presenter;
  }
}
