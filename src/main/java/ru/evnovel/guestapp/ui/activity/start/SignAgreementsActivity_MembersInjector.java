/*
 * Completes a SignAgreementsActivity after construction. It first hands the activity and its
 * NavigatorHolder provider to NavigatorHolderInjector, then resolves a SignAgreementsPresenter and
 * places it in the activity's presenter field. Both providers come in through the constructor or
 * create and do not change afterwards.
 */
package ru.evnovel.guestapp.ui.activity.start;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;

public final class SignAgreementsActivity_MembersInjector implements MembersInjector<SignAgreementsActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<SignAgreementsPresenter> presenterProvider;

  public SignAgreementsActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SignAgreementsPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignAgreementsActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SignAgreementsPresenter> presenterProvider) {
    return new SignAgreementsActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignAgreementsActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // Exactly one get() is made on presenterProvider per injectMembers call, and only after the
    // navigator step has finished.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This can also be called alone to set a presenter without the navigator step; it only assigns
   * the field, so presenter must be reachable from this package.
   */
  public static void injectPresenter(SignAgreementsActivity instance,
      SignAgreementsPresenter presenter) {
    instance.presenter = presenter;
  }
}
