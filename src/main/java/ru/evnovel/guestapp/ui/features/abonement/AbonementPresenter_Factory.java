/*
 * Creates AbonementPresenter objects. The factory keeps one provider per constructor argument, and
 * get resolves the screen data, the resource provider and the router in that order and passes them
 * to the constructor. Nothing is cached, so every get call builds a new presenter and asks each
 * provider again.
 */
package ru.evnovel.guestapp.ui.features.abonement;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.redmadrobot.plazius.push.ResourceProvider;

import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;

public final class AbonementPresenter_Factory implements Factory<AbonementPresenter> {
  private final Provider<AbonementScreenData> abonementScreenDataProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AbonementRouter> routerProvider;

  public AbonementPresenter_Factory(
      Provider<AbonementScreenData> abonementScreenDataProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AbonementRouter> routerProvider) {
    this.abonementScreenDataProvider = abonementScreenDataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AbonementPresenter get() {
    // The argument order must match the AbonementPresenter constructor: screen data, then
    // resources, then router.
    return new AbonementPresenter(abonementScreenDataProvider.get(), resourceManagerProvider.get(), routerProvider.get());
  }

  /**
   * Same result as calling the constructor with these three providers.
   */
  public static Factory<AbonementPresenter> create(
      Provider<AbonementScreenData> abonementScreenDataProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AbonementRouter> routerProvider) {
    return new AbonementPresenter_Factory(abonementScreenDataProvider, resourceManagerProvider, routerProvider);
  }
}
