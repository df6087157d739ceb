/*
 * Builds OnboardingPresenter instances by constructor injection rather than field assignment. The
 * factory keeps five providers, and each get() pulls one value from each and passes them to the
 * presenter constructor in a fixed order: router, external action, use case, resource provider,
 * analytics tracker.
 */
package ru.evnovel.guestapp.presentation.presenter.onboarding;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;

@SuppressWarnings("WeakerAccess")
public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
  private final Provider<StartRouter> routerProvider;

  private final Provider<ExternalAction> externalActionProvider;

  private final Provider<OnboardingUseCase> useCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public OnboardingPresenter_Factory(
      Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<OnboardingUseCase> useCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Every call creates a new presenter and queries each provider again, so the factory holds no
    // presenter state. Java evaluates the arguments left to right, so the providers are asked in
    // the listed order.
    return new OnboardingPresenter(
        routerProvider.get(),
        externalActionProvider.get(),
        useCaseProvider.get(),
        resourceManagerProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static Factory<OnboardingPresenter> create(
      Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<OnboardingUseCase> useCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new OnboardingPresenter_Factory(routerProvider, externalActionProvider, useCaseProvider, resourceManagerProvider, analyticsProvider);
  }
}
