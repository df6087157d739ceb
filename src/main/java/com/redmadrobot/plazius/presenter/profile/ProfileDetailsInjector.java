/*
 * Fills InformationPresenter2, a class in this package, with an InformationUseCase, a
 * ResourceProvider and an AnalyticsTracker. injectMembers reads one value from each provider per
 * call, in that order. Each static setter writes one field, which needs only package access.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

public final class ProfileDetailsInjector implements MembersInjector<InformationPresenter2> {

  private final javax.inject.Provider<InformationUseCase> detailsLoaderProvider;
  private final javax.inject.Provider<ResourceProvider> detailsRepositoryProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ProfileDetailsInjector(javax.inject.Provider<InformationUseCase> detailsLoaderProvider, javax.inject.Provider<ResourceProvider> detailsRepositoryProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.detailsLoaderProvider = detailsLoaderProvider;
    this.detailsRepositoryProvider = detailsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(InformationPresenter2 instance) {
    // Providers are queried here rather than in the constructor, so the binding decides whether
    // each presenter gets a fresh use case or a shared one.
    setDetailsLoader(instance, detailsLoaderProvider.get());
    setDetailsRepository(instance, detailsRepositoryProvider.get());
    setDetailsTracker(instance, analyticsTrackerProvider.get());
  }


    /**
     * Writes infoUseCase, the same field name that CouponInjector fills on ProfileMainPresenter2
     * with an InformationUseCase.
     */
    public static void setDetailsLoader(InformationPresenter2 target, InformationUseCase detailsLoader) {
        target.infoUseCase = detailsLoader;
    }

    public static void setDetailsRepository(InformationPresenter2 target, ResourceProvider detailsRepository) {
        target.resourceManager = detailsRepository;
    }

    public static void setDetailsTracker(InformationPresenter2 target, AnalyticsTracker analyticsTracker) {
        target.analytics = analyticsTracker;
    }
}
