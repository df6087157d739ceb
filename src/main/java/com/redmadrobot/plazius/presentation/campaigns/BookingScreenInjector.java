package com.redmadrobot.plazius.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;

import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter;
/**
 * Each overload replaces one field on OrganizationsWithSameCampaignsPresenter. Nothing checks that
 * all three were set before use.
 */
public final class BookingScreenInjector implements
        MembersInjector<OrganizationsWithSameCampaignsPresenter> {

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
