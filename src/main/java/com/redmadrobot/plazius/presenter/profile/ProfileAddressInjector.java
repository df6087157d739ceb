/*
 * Fills a HistoryListPresenter from this package with a HistoryPager, a ResourceProvider and an
 * AnalyticsTracker. injectMembers fetches one value from each provider per call, pager first. Each
 * static setter then writes one field directly, which needs only package access.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.history.HistoryPager;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

public final class ProfileAddressInjector implements MembersInjector<HistoryListPresenter> {

  private final javax.inject.Provider<HistoryPager> historyPagerProvider;
  private final javax.inject.Provider<ResourceProvider> resourceProviderProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ProfileAddressInjector(javax.inject.Provider<HistoryPager> historyPagerProvider, javax.inject.Provider<ResourceProvider> resourceProviderProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.historyPagerProvider = historyPagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(HistoryListPresenter instance) {
    // Values are resolved at injection time, so the provider bindings decide whether the pager is
    // shared with other presenters or created fresh.
    setAddressLoader(instance, historyPagerProvider.get());
    setAddressRepository(instance, resourceProviderProvider.get());
    setAddressTracker(instance, analyticsTrackerProvider.get());
  }


    /**
     * Stores the pager as historyPaginationUseCase. A null target fails with NullPointerException
     * on this assignment.
     */
    public static void setAddressLoader(HistoryListPresenter addressLoader, HistoryPager historyPager) {
        addressLoader.historyPaginationUseCase = historyPager;
    }

    public static void setAddressRepository(HistoryListPresenter addressRepository, ResourceProvider resourceProvider) {
        addressRepository.resourceManager = resourceProvider;
    }

    /**
     * Calling injectMembers twice on one presenter replaces the tracker written by the first call.
     */
    public static void setAddressTracker(HistoryListPresenter addressTracker, AnalyticsTracker analyticsTracker) {
        addressTracker.analytics = analyticsTracker;
    }
}
