/*
 * Fills an existing OrganizationsWithSameCampaignsPresenter with its pagination use case, location
 * use case and analytics tracker. The constructor and create only keep the three providers.
 * injectMembers calls get on each provider once per presenter and passes the result to the static
 * inject method for that field, and those methods can also set one field alone.
 */
package com.redmadrobot.evnovel.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of OrganizationsWithSameCampaignsPresenter, which is created outside the graph.
 */
public final class OrganizationsWithSameCampaignsPresenter_MembersInjector implements MembersInjector<OrganizationsWithSameCampaignsPresenter> {
  private final Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * No provider is asked for a value here, so building the injector needs none of the dependencies
   * yet.
   */
  public OrganizationsWithSameCampaignsPresenter_MembersInjector(Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.campaignsPaginationUseCaseProvider = campaignsPaginationUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OrganizationsWithSameCampaignsPresenter> create(Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OrganizationsWithSameCampaignsPresenter_MembersInjector(campaignsPaginationUseCaseProvider, locationUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(OrganizationsWithSameCampaignsPresenter instance) {
    // The pagination use case is set first, then location, then analytics; each comes from a
    // separate get per presenter.
    injectPaginationUseCase(instance, campaignsPaginationUseCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes straight into the presenter's field, so the field must stay visible to this package;
   * the value is stored without a null check.
   */
  public static void injectPaginationUseCase(OrganizationsWithSameCampaignsPresenter instance, CampaignsPaginationUseCase campaignsPaginationUseCase) {
    instance.campaignsPaginationUseCase = campaignsPaginationUseCase;
  }

  public static void injectLocationUseCase(OrganizationsWithSameCampaignsPresenter instance, LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  public static void injectAnalytics(OrganizationsWithSameCampaignsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
