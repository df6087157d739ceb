/*
 * Fills six fields of a MainPresenter from Dagger Providers. create only stores the providers, and
 * each injectMembers call fetches one object from every provider and writes it through the
 * matching static inject method. The static methods assign the fields directly, so each of those
 * MainPresenter fields must be package-private or wider. They can also be called on their own to
 * set a single field. Nothing is checked, so a null value is stored as null.
 */
package com.redmadrobot.evnovel.presentation.presenters.main;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.checkout2.OrderElementsSource;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of MainPresenter, which is created outside the graph.
 */
public final class NInjector implements MembersInjector<MainPresenter> {
  /**
   * get() runs on every injectMembers call, so whether two presenters receive the same
   * AnalyticsTracker depends on how its binding is scoped, not on this class.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider;

  private final Provider<OrderElementsSource> orderPaymentUseCaseProvider;

  /**
   * Types and field names do not match one to one: OrderElementsSource fills orderPaymentUseCase,
   * LocationPermissions fills permissionsManager and ResourceProvider fills resourceManager.
   */
  private final Provider<LocationPermissions> permissionsManagerProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public NInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider, Provider<OrderElementsSource> orderPaymentUseCaseProvider, Provider<LocationPermissions> permissionsManagerProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.activeVisitsUseCaseProvider = activeVisitsUseCaseProvider;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Nothing is fetched here; the providers are first asked for values when injectMembers runs.
   */
  public static MembersInjector<MainPresenter> create(Provider<AnalyticsTracker> analyticsProvider, Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider, Provider<OrderElementsSource> orderPaymentUseCaseProvider, Provider<LocationPermissions> permissionsManagerProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new NInjector(analyticsProvider, activeVisitsUseCaseProvider, orderPaymentUseCaseProvider, permissionsManagerProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Each value is fetched just before it is set, in this order. A provider that throws leaves
    // the fields before it assigned and the ones after it untouched.
    injectAnalytics(instance, analyticsProvider.get());
    injectActiveVisitsUseCase(instance, activeVisitsUseCaseProvider.get());
    injectOrderPaymentUseCase(instance, orderPaymentUseCaseProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectAnalytics(MainPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectActiveVisitsUseCase(MainPresenter instance, ActiveVisitsUseCase activeVisitsUseCase) {
    instance.activeVisitsUseCase = activeVisitsUseCase;
  }

  public static void injectOrderPaymentUseCase(MainPresenter instance, OrderElementsSource orderPaymentUseCase) {
    instance.orderPaymentUseCase = orderPaymentUseCase;
  }

  public static void injectPermissionsManager(MainPresenter instance, LocationPermissions permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectResourceManager(MainPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(MainPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
