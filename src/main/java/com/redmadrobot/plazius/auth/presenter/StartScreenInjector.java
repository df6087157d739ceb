/*
 * Fills nine dependency fields of an AuthorizationPresenter from providers held since
 * construction. They cover the auth, information, country code and validation collaborators, the
 * resource provider, two analytics trackers, the feature toggles and the crash reporter.
 * injectMembers fetches one value per provider and routes it through the static inject overload
 * chosen by the value's static type, so each field gets exactly one write per call. The overloads
 * keep no state and touch only the presenter passed in.
 */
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

public final class StartScreenInjector implements MembersInjector<AuthorizationPresenter> {

  /**
   * Providers are only stored here and read inside injectMembers; none is called at construction,
   * so building the injector creates no dependency.
   */
  private final javax.inject.Provider<AuthUseCase> checkSmsUseCaseProvider;
  private final javax.inject.Provider<InformationUseCase> infoUseCaseProvider;
  private final javax.inject.Provider<CountryCodeUseCase> countryCodesUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<AuthValidationViewModel> authValidationUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;
  private final javax.inject.Provider<FeatureToggles> appConfigProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  /**
   * Every parameter has a distinct Provider type argument, and generics are invariant, so a
   * misordered call fails to compile instead of wiring the wrong field.
   */
  public StartScreenInjector(javax.inject.Provider<AuthUseCase> checkSmsUseCaseProvider, javax.inject.Provider<InformationUseCase> infoUseCaseProvider, javax.inject.Provider<CountryCodeUseCase> countryCodesUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<AuthValidationViewModel> authValidationUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider, javax.inject.Provider<FeatureToggles> appConfigProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.checkSmsUseCaseProvider = checkSmsUseCaseProvider;
    this.infoUseCaseProvider = infoUseCaseProvider;
    this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.authValidationUseCaseProvider = authValidationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.appConfigProvider = appConfigProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(AuthorizationPresenter instance) {
    // These calls only fix the order in which providers are asked; no overload reads a field
    // another one sets, so reordering them changes no field's final value.
    inject(instance, checkSmsUseCaseProvider.get());
    inject(instance, infoUseCaseProvider.get());
    inject(instance, countryCodesUseCaseProvider.get());
    inject(instance, resourceManagerProvider.get());
    // The AuthValidationViewModel value is stored into the presenter's field named
    // authValidationUseCase.
    inject(instance, authValidationUseCaseProvider.get());
    inject(instance, analyticsProvider.get());
    inject(instance, eventDurationTrackerProvider.get());
    inject(instance, appConfigProvider.get());
    inject(instance, crashReporterProvider.get());
  }

    /**
     * Each overload is a single field write with no null check, so a null provider result leaves
     * that field null.
     */
    public static void inject(AuthorizationPresenter presenter,
            AuthUseCase checkSmsUseCase) {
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

    /**
     * Takes a FeatureToggles named appConfig but writes the presenter's featureToggles field.
     */
    public static void inject(AuthorizationPresenter presenter,
            FeatureToggles appConfig) {
        presenter.featureToggles = appConfig;
    }

    public static void inject(AuthorizationPresenter presenter,
            CrashReporter crashReporter) {
        presenter.crashReporter = crashReporter;
    }
}
