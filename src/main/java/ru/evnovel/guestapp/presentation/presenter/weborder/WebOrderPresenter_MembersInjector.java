/*
 * Fills three fields of an already constructed WebOrderPresenter: the web order use case, a
 * ResourceProvider and a CrashReporter. injectMembers fetches each dependency from its provider
 * and hands it to a static setter. The static setters can also be called on their own with a value
 * already in hand, which skips the providers.
 */
package ru.evnovel.guestapp.presentation.presenter.weborder;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class WebOrderPresenter_MembersInjector implements MembersInjector<WebOrderPresenter> {
  private final Provider<WebOrderUseCase> webOrderUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public WebOrderPresenter_MembersInjector(Provider<WebOrderUseCase> webOrderUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.webOrderUseCaseProvider = webOrderUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<WebOrderPresenter> create(
      Provider<WebOrderUseCase> webOrderUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new WebOrderPresenter_MembersInjector(webOrderUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(WebOrderPresenter instance) {
    // Fields are set one after another in this order. If a later provider throws, the earlier
    // fields stay assigned and the presenter is left partly filled.
    injectWebOrderUseCase(instance, webOrderUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectWebOrderUseCase(WebOrderPresenter instance,
      WebOrderUseCase webOrderUseCase) {
    // Assigns the field directly, so the field must be reachable from this package; a private
    // field would not compile here.
    instance.webOrderUseCase = webOrderUseCase;
  }

  public static void injectResourceManager(WebOrderPresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(WebOrderPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
