/*
 * Fills four fields of a CheckSmsPresenter: the auth use case, the resource provider, the start
 * router and the crash reporter. Their providers are given to the constructor. injectMembers pulls
 * one value from each provider in field order and passes it to the static inject overload that
 * Java picks by the argument's static type. The overloads only assign fields, so they can also be
 * called one at a time.
 */
package com.redmadrobot.plazius.auth.presenter;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.auth.validation.AuthUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;

public final class StartPresenterInjector implements MembersInjector<CheckSmsPresenter> {

  private final javax.inject.Provider<AuthUseCase> checkSmsUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<StartRouter> startRouterProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public StartPresenterInjector(javax.inject.Provider<AuthUseCase> checkSmsUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<StartRouter> startRouterProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.checkSmsUseCaseProvider = checkSmsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.startRouterProvider = startRouterProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(CheckSmsPresenter instance) {
    // Every injectMembers call runs get() again, so whether presenters share an instance depends
    // on how each provider is scoped.
    inject(instance, checkSmsUseCaseProvider.get());
    inject(instance, resourceManagerProvider.get());
    inject(instance, startRouterProvider.get());
    inject(instance, crashReporterProvider.get());
  }


    /**
     * Assigns without a null check; a null from the provider is stored as is.
     */
    public static void inject(CheckSmsPresenter presenter,
            AuthUseCase checkSmsUseCase) {
        presenter.checkSmsUseCase = checkSmsUseCase;
    }

    public static void inject(
            CheckSmsPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    public static void inject(
            CheckSmsPresenter presenter,
            StartRouter startRouter) {
        presenter.startRouter = startRouter;
    }

    public static void inject(
            CheckSmsPresenter presenter,
            CrashReporter crashReporter) {
        presenter.crashReporter = crashReporter;
    }
}
