/*
 * Wires an OrganizationsWithSameCampaignsPresenter with a pagination use case, a location use case
 * and an analytics tracker. The three providers are kept from construction and read only when
 * injectMembers runs, one get() each, in that order. Each value then passes through the static
 * inject overload for its type, which writes one presenter field. The static overloads need no
 * injector instance.
 */
package com.redmadrobot.plazius.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;

import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter;
public final class BookingScreenInjector implements
        MembersInjector<OrganizationsWithSameCampaignsPresenter> {

  private final javax.inject.Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider;
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public BookingScreenInjector(javax.inject.Provider<CampaignsPaginationUseCase> campaignsPaginationUseCaseProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.campaignsPaginationUseCaseProvider = campaignsPaginationUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(OrganizationsWithSameCampaignsPresenter instance) {
    // No overload depends on another's field, so the order here only decides which provider is
    // asked first.
    inject(instance, campaignsPaginationUseCaseProvider.get());
    inject(instance, locationUseCaseProvider.get());
    inject(instance, analyticsProvider.get());
  }

    /**
     * Direct field write; a null argument is stored unchecked.
     */
    public static void inject(OrganizationsWithSameCampaignsPresenter presenter,
            CampaignsPaginationUseCase campaignsPaginationUseCase) {
        presenter.campaignsPaginationUseCase = campaignsPaginationUseCase;
    }

    public static void inject(OrganizationsWithSameCampaignsPresenter presenter,
            LocationUseCase locationUseCase) {
        presenter.locationUseCase = locationUseCase;
    }

    public static void inject(OrganizationsWithSameCampaignsPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
