/*
 * Sets the three injected fields of HistoryListPresenter: the pager, the resource provider and the
 * analytics tracker. After create builds the injector, injectMembers fetches one value from each
 * provider in turn and passes it to a static setter that writes the field directly. The setters
 * are public, so a single field can be set without going through the injector's providers.
 */
package com.redmadrobot.plazius.presenter.profile;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.history.HistoryPager;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of HistoryListPresenter, which is created outside the graph.
 */
public final class HistoryListPresenter_MembersInjector implements MembersInjector<HistoryListPresenter> {
  /**
   * Providers are held, not values, so each injectMembers call fetches from them again.
   */
  private final Provider<HistoryPager> historyPaginationUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public HistoryListPresenter_MembersInjector(Provider<HistoryPager> historyPaginationUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.historyPaginationUseCaseProvider = historyPaginationUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HistoryListPresenter> create(Provider<HistoryPager> historyPaginationUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new HistoryListPresenter_MembersInjector(historyPaginationUseCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(HistoryListPresenter instance) {
    // The order is pager, resources, analytics; a throwing get() leaves the later fields
    // untouched.
    setAddressLoader(instance, historyPaginationUseCaseProvider.get());
    setResourceManager(instance, resourceManagerProvider.get());
    setAddressTracker(instance, analyticsProvider.get());
  }

  /**
   * Writes historyPaginationUseCase directly, so that field must not be private; a null argument
   * is stored as it is.
   */
  public static void setAddressLoader(HistoryListPresenter instance, HistoryPager historyPaginationUseCase) {
    instance.historyPaginationUseCase = historyPaginationUseCase;
  }

  public static void setResourceManager(HistoryListPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void setAddressTracker(HistoryListPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
