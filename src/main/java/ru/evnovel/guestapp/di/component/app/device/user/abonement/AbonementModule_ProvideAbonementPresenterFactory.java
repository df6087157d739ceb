/*
 * Supplies an AbonementPresenter to a Dagger graph by delegating to
 * AbonementModule.provideAbonementPresenter. The module and the two providers are fixed at
 * construction. Each get() resolves the resource provider and then the router, hands both to the
 * module, and rejects a null result.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;

public final class AbonementModule_ProvideAbonementPresenterFactory implements Factory<AbonementPresenter> {
  private final AbonementModule module;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AbonementRouter> routerProvider;

  public AbonementModule_ProvideAbonementPresenterFactory(
      AbonementModule module,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AbonementRouter> routerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AbonementPresenter get() {
    // checkNotNull throws a NullPointerException carrying the message below if the module returns
    // null, so callers never receive a null presenter; nothing is cached, so each call reaches the
    // module again.
    return Preconditions.checkNotNull(
        module.provideAbonementPresenter(resourceManagerProvider.get(), routerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AbonementPresenter> create(
      AbonementModule module,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AbonementRouter> routerProvider) {
    return new AbonementModule_ProvideAbonementPresenterFactory(
        module, resourceManagerProvider, routerProvider);
  }
}
