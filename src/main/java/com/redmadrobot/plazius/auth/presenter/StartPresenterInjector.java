package com.redmadrobot.plazius.auth.presenter;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.auth.validation.AuthUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;

/**
 * Sets each CheckSmsPresenter dependency by direct field write. Each setter overwrites whatever
 * was there, and a null argument is stored as is.
 */
public final class StartPresenterInjector implements MembersInjector<CheckSmsPresenter> {

    /**
     * Overloads differ only by parameter type, so the argument's static type picks the field that
     * gets set.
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
