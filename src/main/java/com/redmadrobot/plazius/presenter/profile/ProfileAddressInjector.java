package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.history.HistoryPager;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

/**
 * Field injector for HistoryListPresenter; the setter names mention addresses, but the fields
 * concern history.
 */
public final class ProfileAddressInjector implements MembersInjector<HistoryListPresenter> {

    /**
     * Assigns the HistoryPager to historyPaginationUseCase.
     */
    public static void setAddressLoader(HistoryListPresenter addressLoader, HistoryPager historyPager) {
        addressLoader.historyPaginationUseCase = historyPager;
    }

    /**
     * The ResourceProvider is stored in resourceManager.
     */
    public static void setAddressRepository(HistoryListPresenter addressRepository, ResourceProvider resourceProvider) {
        addressRepository.resourceManager = resourceProvider;
    }

    public static void setAddressTracker(HistoryListPresenter addressTracker, AnalyticsTracker analyticsTracker) {
        addressTracker.analytics = analyticsTracker;
    }
}
