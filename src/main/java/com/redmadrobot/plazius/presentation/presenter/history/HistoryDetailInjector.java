/*
 * Sets three fields of a HistoryDetailPresenter: injectMembers takes a HistoryOrderInteractor, a
 * ResourceProvider and an AnalyticsTracker from the providers, one get() each, and passes them to
 * static setters.
 */
package com.redmadrobot.plazius.presentation.presenter.history;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor;
import com.redmadrobot.plazius.push.ResourceProvider;

import com.redmadrobot.evnovel.m2.HistoryDetailPresenter;
public final class HistoryDetailInjector implements dagger.MembersInjector<HistoryDetailPresenter> {

  /**
   * Its HistoryOrderInteractor is placed in the presenter's useCase field by injectUseCase.
   */
  private final javax.inject.Provider<HistoryOrderInteractor> useCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public HistoryDetailInjector(javax.inject.Provider<HistoryOrderInteractor> useCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(HistoryDetailPresenter instance) {
    // Fields are set in this order; a failing get() leaves the ones after it unset.
    injectUseCase(instance, useCaseProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

    public static void injectUseCase(HistoryDetailPresenter instance,
            HistoryOrderInteractor useCase) {
        instance.useCase = useCase;
    }

    /**
     * injectConfig fills resourceManager; like the other setters it writes a public field of a
     * presenter in another package, unchecked, so a null is stored as given.
     */
    public static void injectConfig(HistoryDetailPresenter instance,
            ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(HistoryDetailPresenter instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
