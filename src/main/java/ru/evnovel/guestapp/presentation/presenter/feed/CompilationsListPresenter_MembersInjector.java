/*
 * Gives a CompilationsListPresenter built outside the graph its compilations use case, resource
 * provider and crash reporter. create wraps three Providers in one injector. injectMembers then
 * takes one value from each and passes it to a static inject method that assigns the field
 * straight away, so those presenter fields must be reachable from this package.
 */
package ru.evnovel.guestapp.presentation.presenter.feed;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of CompilationsListPresenter, which is created outside the graph.
 */
public final class CompilationsListPresenter_MembersInjector implements MembersInjector<CompilationsListPresenter> {
  private final Provider<CompilationsListUseCase> compilationsListUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public CompilationsListPresenter_MembersInjector(Provider<CompilationsListUseCase> compilationsListUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.compilationsListUseCaseProvider = compilationsListUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<CompilationsListPresenter> create(Provider<CompilationsListUseCase> compilationsListUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new CompilationsListPresenter_MembersInjector(compilationsListUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * The three fields are set in a fixed order, but none reads another, so reordering changes
   * nothing; if a get call throws, the fields before it are already set and the rest keep their
   * old values.
   */
  @Override
  public void injectMembers(CompilationsListPresenter instance) {
    injectCompilationsListUseCase(instance, compilationsListUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Usable on its own to set only this field with a ready value, without building any Provider.
   */
  public static void injectCompilationsListUseCase(CompilationsListPresenter instance, CompilationsListUseCase compilationsListUseCase) {
    instance.compilationsListUseCase = compilationsListUseCase;
  }

  public static void injectResourceManager(CompilationsListPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(CompilationsListPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
