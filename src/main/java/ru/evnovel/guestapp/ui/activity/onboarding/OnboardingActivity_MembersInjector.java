/*
 * Injects two things into an existing OnboardingActivity: the NavigatorHolder wiring, handed to
 * NavigatorHolderInjector with its provider, and a presenter that is resolved and then assigned to
 * the activity's field. Both providers are fixed at construction, and create only wraps the
 * constructor.
 */
package ru.evnovel.guestapp.ui.activity.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<OnboardingPresenter> presenterProvider;

  public OnboardingActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    return new OnboardingActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Navigator wiring runs before the presenter is set, so the helper cannot rely on the
    // presenter field being filled.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // Each injectMembers call asks presenterProvider for an OnboardingPresenter, and the instance
    // it returns is the one stored.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This writes the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(OnboardingActivity instance, OnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
