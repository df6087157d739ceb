/*
 * Injects four dependencies into an existing EnterNamePresenter: a name-entry use case, a resource
 * provider, a start router and a crash reporter. The constructor or create keeps one Provider per
 * field, and injectMembers asks each Provider in turn for a value and writes it with the matching
 * static inject method. The static methods can also be called on their own to set a single field
 * without any Provider.
 */
package ru.evnovel.guestapp.presentation.presenter.auth;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;

public final class EnterNamePresenter_MembersInjector implements MembersInjector<EnterNamePresenter> {
  private final Provider<EnterNameUseCase> enterNameUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<StartRouter> startRouterProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public EnterNamePresenter_MembersInjector(Provider<EnterNameUseCase> enterNameUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<StartRouter> startRouterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.enterNameUseCaseProvider = enterNameUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.startRouterProvider = startRouterProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<EnterNamePresenter> create(
      Provider<EnterNameUseCase> enterNameUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<StartRouter> startRouterProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new EnterNamePresenter_MembersInjector(enterNameUseCaseProvider, resourceManagerProvider, startRouterProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(EnterNamePresenter instance) {
    // Fields are set in the order use case, resource provider, router, crash reporter; a Provider
    // that throws stops the sequence and leaves the remaining fields at their prior values, which
    // is null for a reference never set.
    injectEnterNameUseCase(instance, enterNameUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectStartRouter(instance, startRouterProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectEnterNameUseCase(EnterNamePresenter instance,
      EnterNameUseCase enterNameUseCase) {
    // Like the other setters here, this overwrites whatever the field held, so calling
    // injectMembers twice replaces every dependency with fresh get() results.
    instance.enterNameUseCase = enterNameUseCase;
  }

  public static void injectResourceManager(EnterNamePresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectStartRouter(EnterNamePresenter instance, StartRouter startRouter) {
    instance.startRouter = startRouter;
  }

  public static void injectCrashReporter(EnterNamePresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
