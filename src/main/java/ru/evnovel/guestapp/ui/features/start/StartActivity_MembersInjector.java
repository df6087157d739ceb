/*
 * Fills the start activity's injected members from Dagger providers after the activity exists. The
 * navigator holder goes through NavigatorHolderInjector, and the presenter is assigned directly.
 */
package ru.evnovel.guestapp.ui.features.start;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Injects the navigator holder and presenter into the start activity, which the platform creates.
 */
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<StartPresenter> presenterProvider;

  public StartActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<StartPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<StartPresenter> presenterProvider) {
    return new StartActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // The holder is set before the presenter. Each injectMembers call asks presenterProvider for a
    // presenter, and whether that is a new one depends on the provider.
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns a presenter already in hand, bypassing the provider.
   */
  public static void injectPresenter(StartActivity instance, StartPresenter presenter) {
    instance.presenter = presenter;
  }
}
