/*
 * Sets the appConfigManager and analytics fields of an AllCampaignsPresenter from a FeatureToggles
 * provider and an AnalyticsTracker provider held since construction. injectMembers reads each
 * provider once per call and passes the value to the overload for its type.
 */
package com.redmadrobot.plazius.presentation.campaigns;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;

import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter;
public final class BookingDetailsPresenterInjector implements MembersInjector<AllCampaignsPresenter> {

  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public BookingDetailsPresenterInjector(javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(AllCampaignsPresenter instance) {
    inject(instance, appConfigManagerProvider.get());
    inject(instance, analyticsProvider.get());
  }


    /**
     * Stores a FeatureToggles into the field named appConfigManager, with no null check.
     */
    public static void inject(AllCampaignsPresenter presenter,
            FeatureToggles appConfigManager) {
        presenter.appConfigManager = appConfigManager;
    }

    /**
     * Independent of the other overload, so either can be called alone to set just one field.
     */
    public static void inject(AllCampaignsPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
