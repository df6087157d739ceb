/*
 * Fills the dependency fields of an already-constructed MarketingCampaignPresenter through
 * Dagger's MembersInjector contract. The constructor or create stores the five Provider references
 * once. Each injectMembers call then asks every provider for one value and passes it to a matching
 * static setter, which writes it straight into the presenter's field. Because the setters assign
 * fields directly from another class, those presenter fields must be visible within this package
 * and cannot be private.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.referral.ReferralEventTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

@SuppressWarnings("WeakerAccess")
public final class MarketingCampaignPresenter_MembersInjector
  implements MembersInjector<MarketingCampaignPresenter> {
  /**
   * Supplies a ReferralEventTracker, which is stored in the presenter's campaignInfoUseCase field.
   */
  private final Provider<ReferralEventTracker> campaignInfoUseCaseProvider;
  private final Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider;
  private final Provider<ResourceProvider> resourceManagerProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  public MarketingCampaignPresenter_MembersInjector(
    Provider<ReferralEventTracker> campaignInfoUseCaseProvider,
    Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
    Provider<ResourceProvider> resourceManagerProvider,
    Provider<AnalyticsTracker> analyticsProvider,
    Provider<CrashReporter> crashReporterProvider) {
    this.campaignInfoUseCaseProvider = campaignInfoUseCaseProvider;
    this.promocodeCampaignsUseCaseProvider = promocodeCampaignsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Returns the same object the constructor builds. It only keeps the five providers and calls
   * none of them, so no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<MarketingCampaignPresenter> create(
    Provider<ReferralEventTracker> campaignInfoUseCaseProvider,
    Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
    Provider<ResourceProvider> resourceManagerProvider,
    Provider<AnalyticsTracker> analyticsProvider,
    Provider<CrashReporter> crashReporterProvider) {
    return new MarketingCampaignPresenter_MembersInjector(
      campaignInfoUseCaseProvider,
      promocodeCampaignsUseCaseProvider,
      resourceManagerProvider,
      analyticsProvider,
      crashReporterProvider);
  }

  @Override
  public void injectMembers(MarketingCampaignPresenter instance) {
    // Fields are written in declaration order, with one get() per provider per call. Injecting the
    // same presenter again calls every provider again and overwrites each field with the new
    // results.
    injectCampaignInfoUseCase(instance, campaignInfoUseCaseProvider.get());
    injectPromocodeCampaignsUseCase(instance, promocodeCampaignsUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Can be called on its own to set one field from a value already in hand, without a provider. A
   * null instance throws NullPointerException at the assignment.
   */
  public static void injectCampaignInfoUseCase(
    MarketingCampaignPresenter instance, ReferralEventTracker campaignInfoUseCase) {
    instance.campaignInfoUseCase = campaignInfoUseCase;
  }

  public static void injectPromocodeCampaignsUseCase(
    MarketingCampaignPresenter instance, PromocodeCampaignsUseCase promocodeCampaignsUseCase) {
    instance.promocodeCampaignsUseCase = promocodeCampaignsUseCase;
  }

  public static void injectResourceManager(
    MarketingCampaignPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(MarketingCampaignPresenter instance,
                                     AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectCrashReporter(MarketingCampaignPresenter instance,
                                           CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
