/*
 * Fills the injected members of an AutoLocationDetectActivity. injectMembers first passes the
 * navigator holder provider to NavigatorHolderInjector, then takes one AutoLocationDetectPresenter
 * from its provider and stores it in the activity's presenter field. The static injectPresenter
 * does the same field write without a provider.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;

public final class AutoLocationDetectActivity_MembersInjector implements MembersInjector<AutoLocationDetectActivity> {
  /**
   * Passed on unresolved, so NavigatorHolderInjector decides when to call get on it.
   */
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AutoLocationDetectPresenter> presenterProvider;

  public AutoLocationDetectActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AutoLocationDetectPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoLocationDetectActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AutoLocationDetectPresenter> presenterProvider) {
    return new AutoLocationDetectActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AutoLocationDetectActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // A new get call on each injection. Whether the presenter is shared depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(AutoLocationDetectActivity instance,
      AutoLocationDetectPresenter presenter) {
    instance.presenter = presenter;
  }
}
