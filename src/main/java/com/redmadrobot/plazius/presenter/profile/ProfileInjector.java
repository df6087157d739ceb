package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

/**
 * Field injector for ProfileMainPresenter3, covering wallets paging, resources and analytics.
 */
public final class ProfileInjector implements MembersInjector<ProfileMainPresenter3> {

    /**
     * Assigns the WalletsPaginationUseCase to walletsPaginationUseCase, despite the method name.
     */
    public static void setProfileLoader(ProfileMainPresenter3 target, WalletsPaginationUseCase profileLoader) {
        target.walletsPaginationUseCase = profileLoader;
    }

    /**
     * The ResourceProvider is stored in the field named resourceManager.
     */
    public static void setProfileRepository(ProfileMainPresenter3 target, ResourceProvider repository) {
        target.resourceManager = repository;
    }

    public static void setProfileAnalytics(ProfileMainPresenter3 target, AnalyticsTracker analyticsTracker) {
        target.analytics = analyticsTracker;
    }
}
