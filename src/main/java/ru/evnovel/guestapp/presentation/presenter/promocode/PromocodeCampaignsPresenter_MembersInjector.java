/*
 * Populates a PromocodeCampaignsPresenter with the promocode-campaigns use case, a resource
 * provider and a crash reporter, each obtained from a javax.inject provider. The providers are
 * captured once at construction, directly or through create, and kept in final fields.
 * injectMembers then queries each provider and passes the value to a matching static setter. Each
 * setter writes the presenter field with a plain assignment and no null check, so injecting the
 * same presenter twice overwrites all three fields.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

public final class PromocodeCampaignsPresenter_MembersInjector implements MembersInjector<PromocodeCampaignsPresenter> {
  private final Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public PromocodeCampaignsPresenter_MembersInjector(
      Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.promocodeCampaignsUseCaseProvider = promocodeCampaignsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<PromocodeCampaignsPresenter> create(
      Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PromocodeCampaignsPresenter_MembersInjector(
        promocodeCampaignsUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(PromocodeCampaignsPresenter instance) {
    // A null instance is not rejected up front. This first get() still runs, and the
    // NullPointerException comes from the field assignment inside the setter.
    injectPromocodeCampaignsUseCase(instance, promocodeCampaignsUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectPromocodeCampaignsUseCase(PromocodeCampaignsPresenter instance,
      PromocodeCampaignsUseCase promocodeCampaignsUseCase) {
    instance.promocodeCampaignsUseCase = promocodeCampaignsUseCase;
  }

  public static void injectResourceManager(PromocodeCampaignsPresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * Like the other setters, it stores whatever is passed, including null, and replaces any earlier
   * value.
   */
  public static void injectCrashReporter(PromocodeCampaignsPresenter instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
