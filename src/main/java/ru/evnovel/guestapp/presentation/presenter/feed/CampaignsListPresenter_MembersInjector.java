/*
 * Fills the dependency fields of a CampaignsListPresenter that was made by a plain constructor
 * call rather than by the graph. A component keeps one injector built through create. Each
 * injectMembers call pulls a value from every Provider and hands it to the matching static method,
 * which writes the field directly. Because these are plain field assignments from this package,
 * the presenter fields must not be private.
 */
package ru.evnovel.guestapp.presentation.presenter.feed;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of CampaignsListPresenter, which is created outside the graph.
 */
public final class CampaignsListPresenter_MembersInjector implements MembersInjector<CampaignsListPresenter> {
  /**
   * Providers are kept unresolved, so each injectMembers call asks them again and gets whatever
   * their bindings' scopes give.
   */
  private final Provider<CampaignsListUseCase> useCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public CampaignsListPresenter_MembersInjector(Provider<CampaignsListUseCase> useCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<CampaignsListPresenter> create(Provider<CampaignsListUseCase> useCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new CampaignsListPresenter_MembersInjector(useCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(CampaignsListPresenter instance) {
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Static so a component can set one field with a value it already holds; no check is made, so
   * null is stored as given.
   */
  public static void injectUseCase(CampaignsListPresenter instance, CampaignsListUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(CampaignsListPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(CampaignsListPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
