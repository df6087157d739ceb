/*
 * Dagger members injector for HistoryDetailPresenter, which is in this same package, so its fields
 * can be assigned directly. injectMembers pulls one value from each of three providers, in this
 * order: the order interactor, the resource provider and the analytics tracker. It writes each
 * value through its static setter.
 */
package com.redmadrobot.evnovel.m2;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of HistoryDetailPresenter, which is created outside the graph.
 */
public final class MInjector implements MembersInjector<HistoryDetailPresenter> {
  /**
   * This provider supplies HistoryOrderInteractor values, which go into the presenter's useCase
   * field through injectOrderInteractor.
   */
  private final Provider<HistoryOrderInteractor> useCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public MInjector(Provider<HistoryOrderInteractor> useCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HistoryDetailPresenter> create(Provider<HistoryOrderInteractor> useCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    // create only wraps the providers; nothing is fetched until injectMembers runs.
    return new MInjector(useCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(HistoryDetailPresenter instance) {
    // A provider that throws stops injection at that point: fields already written stay, and the
    // rest keep whatever they held.
    injectOrderInteractor(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectOrderInteractor(HistoryDetailPresenter instance, HistoryOrderInteractor useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(HistoryDetailPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(HistoryDetailPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
