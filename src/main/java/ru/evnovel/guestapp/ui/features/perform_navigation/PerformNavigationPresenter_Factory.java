/*
 * Builds PerformNavigationPresenter instances for Dagger through constructor injection: three
 * providers are stored, and every get() resolves each of them and passes the results into a new
 * presenter.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;

public final class PerformNavigationPresenter_Factory
    implements Factory<PerformNavigationPresenter> {
  private final Provider<DeepLinkRouter> routerProvider;

  private final Provider<ExternalAction> externalActionProvider;

  private final Provider<DeepLinkUseCase> deepLinkUseCaseProvider;

  public PerformNavigationPresenter_Factory(
      Provider<DeepLinkRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<DeepLinkUseCase> deepLinkUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.deepLinkUseCaseProvider = deepLinkUseCaseProvider;
  }

  /**
   * Creates a new presenter on each call. Arguments follow the constructor order of router,
   * external action, then deep-link use case, so any reordering of the constructor needs the same
   * change here.
   */
  @Override
  public PerformNavigationPresenter get() {
    return new PerformNavigationPresenter(
        routerProvider.get(), externalActionProvider.get(), deepLinkUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, used to obtain the factory without calling new
   * directly.
   */
  public static Factory<PerformNavigationPresenter> create(
      Provider<DeepLinkRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<DeepLinkUseCase> deepLinkUseCaseProvider) {
    return new PerformNavigationPresenter_Factory(
        routerProvider, externalActionProvider, deepLinkUseCaseProvider);
  }
}
