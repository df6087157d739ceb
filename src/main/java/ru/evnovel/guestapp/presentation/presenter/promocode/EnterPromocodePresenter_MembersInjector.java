/*
 * Supplies an EnterPromocodePresenter with its promocode-entry use case, resource provider and
 * crash reporter, each drawn from a javax.inject provider held in a final field. The constructor
 * and create both just record the three providers. The work happens in injectMembers, which gets
 * one value from each provider and routes it through one static setter per field. Because the
 * setters assign the fields directly from this package, those presenter fields cannot be private.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;

public final class EnterPromocodePresenter_MembersInjector implements MembersInjector<EnterPromocodePresenter> {
  private final Provider<EnterPromocodeUseCase> enterPromocodeUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public EnterPromocodePresenter_MembersInjector(
      Provider<EnterPromocodeUseCase> enterPromocodeUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.enterPromocodeUseCaseProvider = enterPromocodeUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Gives the same result as calling the constructor, but returns the injector as the
   * MembersInjector type.
   */
  public static MembersInjector<EnterPromocodePresenter> create(
      Provider<EnterPromocodeUseCase> enterPromocodeUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new EnterPromocodePresenter_MembersInjector(
        enterPromocodeUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(EnterPromocodePresenter instance) {
    // The order is use case, resource provider, crash reporter. If a provider's get() throws, the
    // fields set before it stay assigned and the later ones stay untouched.
    injectEnterPromocodeUseCase(instance, enterPromocodeUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectEnterPromocodeUseCase(EnterPromocodePresenter instance,
      EnterPromocodeUseCase enterPromocodeUseCase) {
    instance.enterPromocodeUseCase = enterPromocodeUseCase;
  }

  public static void injectResourceManager(EnterPromocodePresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(EnterPromocodePresenter instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
