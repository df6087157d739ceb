/*
 * Fills the three dependency fields of a WalletsPresenter from javax.inject providers: the
 * wallets-list use case, the resource provider and the analytics tracker. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. injectMembers
 * then calls each provider's get() once per injected instance and passes the result to the
 * matching static setter. The setters write the fields directly, so those fields must be visible
 * from this package.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.wallets;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

public final class WalletsPresenter_MembersInjector implements MembersInjector<WalletsPresenter> {
  private final Provider<WalletsListUseCase> walletsListUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public WalletsPresenter_MembersInjector(
      Provider<WalletsListUseCase> walletsListUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.walletsListUseCaseProvider = walletsListUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WalletsPresenter> create(
      Provider<WalletsListUseCase> walletsListUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new WalletsPresenter_MembersInjector(
        walletsListUseCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WalletsPresenter instance) {
    // Each injectMembers call asks the providers again, so injecting two presenters fetches twice.
    // A null instance throws NullPointerException only after this first get() has run, because
    // arguments are evaluated before the assignment.
    injectWalletsListUseCase(instance, walletsListUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWalletsListUseCase(
      WalletsPresenter instance, WalletsListUseCase walletsListUseCase) {
    instance.walletsListUseCase = walletsListUseCase;
  }

  public static void injectResourceManager(
      WalletsPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(WalletsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
