/*
 * Supplies an EnterPhonePresenter with nine collaborators covering authentication, country codes,
 * validation, analytics, event timing, SberId interaction, routing and crash reporting. The
 * constructor and create store one Provider per target field; injectMembers then calls get() on
 * each in declaration order and passes the result to a static inject method that assigns the
 * presenter field directly. Nothing is read from the presenter, and the injector keeps no state
 * besides its nine final Providers, so one injector can serve many presenter instances.
 */
package ru.evnovel.guestapp.presentation.presenter.auth;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.auth.validation.AuthUseCase;
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.sberid.SberIdInteractor;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;

public final class EnterPhonePresenter_MembersInjector implements MembersInjector<EnterPhonePresenter> {
  /**
   * The nine Provider fields are final and set only in the constructor, so the set of dependencies
   * this injector can supply is fixed when it is built.
   */
  private final Provider<AuthUseCase> checkSmsUseCaseProvider;

  private final Provider<CountryCodeUseCase> countryCodesUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AuthValidationUseCase> authValidationUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<SberIdInteractor> sberIdAuthUseCaseProvider;

  private final Provider<AuthRouter> routerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public EnterPhonePresenter_MembersInjector(Provider<AuthUseCase> checkSmsUseCaseProvider,
      Provider<CountryCodeUseCase> countryCodesUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AuthValidationUseCase> authValidationUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<SberIdInteractor> sberIdAuthUseCaseProvider, Provider<AuthRouter> routerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.checkSmsUseCaseProvider = checkSmsUseCaseProvider;
    this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.authValidationUseCaseProvider = authValidationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.sberIdAuthUseCaseProvider = sberIdAuthUseCaseProvider;
    this.routerProvider = routerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Takes the same nine Providers in the same order as the constructor; since every Provider has a
   * distinct type argument, swapping two arguments fails to compile rather than wiring a value to
   * the wrong field.
   */
  public static MembersInjector<EnterPhonePresenter> create(
      Provider<AuthUseCase> checkSmsUseCaseProvider,
      Provider<CountryCodeUseCase> countryCodesUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AuthValidationUseCase> authValidationUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<SberIdInteractor> sberIdAuthUseCaseProvider, Provider<AuthRouter> routerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new EnterPhonePresenter_MembersInjector(checkSmsUseCaseProvider, countryCodesUseCaseProvider, resourceManagerProvider, authValidationUseCaseProvider, analyticsProvider, eventDurationTrackerProvider, sberIdAuthUseCaseProvider, routerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(EnterPhonePresenter instance) {
    // Nine get() calls run back to back; an unscoped binding builds a new object on each call, so
    // two presenters injected by the same injector may get separate instances while scoped
    // bindings are shared. If an early get() throws, say the AuthUseCase one, none of the eight
    // later fields is written.
    injectCheckSmsUseCase(instance, checkSmsUseCaseProvider.get());
    injectCountryCodesUseCase(instance, countryCodesUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAuthValidationUseCase(instance, authValidationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectSberIdAuthUseCase(instance, sberIdAuthUseCaseProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Each static inject method writes one field with no null check and replaces any earlier value;
   * other code can call it directly to set that field without building a Provider.
   */
  public static void injectCheckSmsUseCase(EnterPhonePresenter instance,
      AuthUseCase checkSmsUseCase) {
    instance.checkSmsUseCase = checkSmsUseCase;
  }

  public static void injectCountryCodesUseCase(EnterPhonePresenter instance,
      CountryCodeUseCase countryCodesUseCase) {
    instance.countryCodesUseCase = countryCodesUseCase;
  }

  public static void injectResourceManager(EnterPhonePresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAuthValidationUseCase(EnterPhonePresenter instance,
      AuthValidationUseCase authValidationUseCase) {
    instance.authValidationUseCase = authValidationUseCase;
  }

  public static void injectAnalytics(EnterPhonePresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventDurationTracker(EnterPhonePresenter instance,
      EventDurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  public static void injectSberIdAuthUseCase(EnterPhonePresenter instance,
      SberIdInteractor sberIdAuthUseCase) {
    // The SberIdInteractor goes into the field named sberIdAuthUseCase, which must be reachable
    // from this package, so that field cannot be private.
    instance.sberIdAuthUseCase = sberIdAuthUseCase;
  }

  public static void injectRouter(EnterPhonePresenter instance, AuthRouter router) {
    instance.router = router;
  }

  public static void injectCrashReporter(EnterPhonePresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
