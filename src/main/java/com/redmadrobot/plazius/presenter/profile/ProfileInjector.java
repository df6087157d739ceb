/*
 * Fills ProfileMainPresenter3 with a WalletsPaginationUseCase, a ResourceProvider and an
 * AnalyticsTracker. injectMembers fetches one value from each provider per call, in that order,
 * and writes each through a static setter into a package-visible field.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

public final class ProfileInjector implements MembersInjector<ProfileMainPresenter3> {

  /**
   * Holds a WalletsPaginationUseCase, which setProfileLoader stores into walletsPaginationUseCase.
   */
  private final javax.inject.Provider<WalletsPaginationUseCase> profileLoaderProvider;
  private final javax.inject.Provider<ResourceProvider> repositoryProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ProfileInjector(javax.inject.Provider<WalletsPaginationUseCase> profileLoaderProvider, javax.inject.Provider<ResourceProvider> repositoryProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.profileLoaderProvider = profileLoaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ProfileMainPresenter3 instance) {
    // Each call fetches new values, so injecting the same presenter twice replaces all three
    // fields.
    setProfileLoader(instance, profileLoaderProvider.get());
    setProfileRepository(instance, repositoryProvider.get());
    setProfileAnalytics(instance, analyticsTrackerProvider.get());
  }


    /**
     * Only package access is needed, because ProfileMainPresenter3 is in this package. A null
     * target throws NullPointerException.
     */
    public static void setProfileLoader(ProfileMainPresenter3 target, WalletsPaginationUseCase profileLoader) {
        target.walletsPaginationUseCase = profileLoader;
    }

    public static void setProfileRepository(ProfileMainPresenter3 target, ResourceProvider repository) {
        target.resourceManager = repository;
    }

    public static void setProfileAnalytics(ProfileMainPresenter3 target, AnalyticsTracker analyticsTracker) {
        target.analytics = analyticsTracker;
    }
}
