/*
 * Fills the injected members of a ChooseUserLocationActivity. injectMembers first passes the
 * navigator holder provider to NavigatorHolderInjector, then takes one ChooseUserLocationPresenter
 * from its provider and stores it in the activity's presenter field. The static injectPresenter
 * does that field write alone, given a presenter that is already built.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;

public final class ChooseUserLocationActivity_MembersInjector implements MembersInjector<ChooseUserLocationActivity> {
  /**
   * Passed on as a provider, not a resolved holder, so the helper controls when get is called.
   */
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<ChooseUserLocationPresenter> presenterProvider;

  public ChooseUserLocationActivity_MembersInjector(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ChooseUserLocationPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseUserLocationActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ChooseUserLocationPresenter> presenterProvider) {
    return new ChooseUserLocationActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChooseUserLocationActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // get is called on each injectMembers call. The provider's scope decides whether presenters
    // are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write, so presenter must stay visible to this package.
   */
  public static void injectPresenter(ChooseUserLocationActivity instance,
      ChooseUserLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
