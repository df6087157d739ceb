/*
 * Injects an OrderHistoryListPresenter built outside the graph with a history pager, the resource
 * provider, the crash reporter and the analytics tracker. create bundles four Providers into one
 * injector. injectMembers draws one value from each and hands it to a static method that assigns
 * the field, so the presenter must keep these fields reachable from this package.
 */
package ru.evnovel.guestapp.presentation.presenter.history;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.usecase.history.HistoryPager;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of OrderHistoryListPresenter, which is created outside the graph.
 */
public final class OrderHistoryListPresenter_MembersInjector implements MembersInjector<OrderHistoryListPresenter> {
  /**
   * The provider yields a HistoryPager although the field and method are named
   * historyPaginationUseCase; the presenter field must be typed to accept a HistoryPager.
   */
  private final Provider<HistoryPager> historyPaginationUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public OrderHistoryListPresenter_MembersInjector(Provider<HistoryPager> historyPaginationUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.historyPaginationUseCaseProvider = historyPaginationUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OrderHistoryListPresenter> create(Provider<HistoryPager> historyPaginationUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OrderHistoryListPresenter_MembersInjector(historyPaginationUseCaseProvider, resourceManagerProvider, crashReporterProvider, analyticsProvider);
  }

  /**
   * Analytics is set last; a throw from any earlier get call leaves it, and every field after the
   * failing one, unset.
   */
  @Override
  public void injectMembers(OrderHistoryListPresenter instance) {
    injectHistoryPaginationUseCase(instance, historyPaginationUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Called with any HistoryPager, it overwrites whatever the field held, with no null check.
   */
  public static void injectHistoryPaginationUseCase(OrderHistoryListPresenter instance, HistoryPager historyPaginationUseCase) {
    instance.historyPaginationUseCase = historyPaginationUseCase;
  }

  public static void injectResourceManager(OrderHistoryListPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(OrderHistoryListPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectAnalytics(OrderHistoryListPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
