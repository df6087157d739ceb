package com.redmadrobot.plazius.auth.presenter;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase;
import com.redmadrobot.evnovel.auth.validation.AuthUseCase;
import com.redmadrobot.evnovel.auth.validation.AuthValidationViewModel;
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

/**
 * Field setters for AuthorizationPresenter, one overload per dependency type. Adding two fields of
 * the same type would make the overloads clash.
 */
public final class StartScreenInjector implements MembersInjector<AuthorizationPresenter> {
    public static void inject(AuthorizationPresenter presenter,
            AuthUseCase checkSmsUseCase) {
        // The field name says SMS check, but it holds an AuthUseCase.
        presenter.checkSmsUseCase = checkSmsUseCase;
    }

    public static void inject(AuthorizationPresenter presenter,
            InformationUseCase infoUseCase) {
        presenter.infoUseCase = infoUseCase;
    }

    public static void inject(AuthorizationPresenter presenter,
            CountryCodeUseCase countryCodesUseCase) {
        presenter.countryCodesUseCase = countryCodesUseCase;
    }

    public static void inject(AuthorizationPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    /**
     * Holds an AuthValidationViewModel even though the field is named as a use case.
     */
    public static void inject(AuthorizationPresenter presenter,
            AuthValidationViewModel authValidationUseCase) {
        presenter.authValidationUseCase = authValidationUseCase;
    }

    public static void inject(AuthorizationPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }

    public static void inject(AuthorizationPresenter presenter,
            EventDurationTracker eventDurationTracker) {
        presenter.eventDurationTracker = eventDurationTracker;
    }

    public static void inject(AuthorizationPresenter presenter,
            FeatureToggles appConfig) {
        // FeatureToggles lands in the field named appConfig.
        presenter.appConfig = appConfig;
    }

    public static void inject(AuthorizationPresenter presenter,
            CrashReporter crashReporter) {
        presenter.crashReporter = crashReporter;
    }
}
