/*
 * Builds SignAgreementsPresenter instances from five stored providers, and resolves each one only
 * when get() runs, so creating the factory creates none of its dependencies. The constructor and
 * create take the same five providers in the same order. That order must match the presenter
 * constructor's parameters, because get() passes them by position.
 */
package ru.evnovel.guestapp.presentation.presenter.start;

import dagger.internal.Factory;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;

public final class SignAgreementsPresenter_Factory implements Factory<SignAgreementsPresenter> {
  private final Provider<StartRouter> routerProvider;

  private final Provider<ExternalAction> externalActionProvider;

  private final Provider<SignAgreementsUseCase> useCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public SignAgreementsPresenter_Factory(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider, Provider<SignAgreementsUseCase> useCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public SignAgreementsPresenter get() {
    // Each call makes a new presenter. The providers are queried in argument order: router,
    // external action, use case, resources, crash reporter. If any of them throws, no presenter is
    // built.
    return new SignAgreementsPresenter(routerProvider.get(), externalActionProvider.get(), useCaseProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }

  public static Factory<SignAgreementsPresenter> create(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider, Provider<SignAgreementsUseCase> useCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    // Static entry point that returns the factory typed as Factory and does the same as calling
    // the constructor directly.
    return new SignAgreementsPresenter_Factory(routerProvider, externalActionProvider, useCaseProvider, resourceManagerProvider, crashReporterProvider);
  }
}
