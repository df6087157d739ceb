/*
 * Wires six dependencies into a MainPresenter. The constructor keeps one provider per dependency;
 * injectMembers calls get() on each once, in declaration order, and hands the value to a public
 * static setter that assigns the matching field. Setter names do not always follow the field they
 * fill, so match them by parameter type.
 */
package com.redmadrobot.plazius.presentation.presenter.main;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase;
import com.redmadrobot.evnovel.checkout2.OrderElementsSource;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.presentation.presenters.main.MainPresenter;

public final class MainInjector implements dagger.MembersInjector<MainPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private final javax.inject.Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider;
  /**
   * Yields the OrderElementsSource that injectUseCase writes to orderPaymentUseCase.
   */
  private final javax.inject.Provider<OrderElementsSource> orderPaymentUseCaseProvider;
  /**
   * Yields the LocationPermissions that injectSession writes to permissionsManager.
   */
  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public MainInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider, javax.inject.Provider<OrderElementsSource> orderPaymentUseCaseProvider, javax.inject.Provider<LocationPermissions> permissionsManagerProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.activeVisitsUseCaseProvider = activeVisitsUseCaseProvider;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A get() that throws stops the sequence: fields already set keep their values, and later ones
    // stay unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectActiveVisitsUseCase(instance, activeVisitsUseCaseProvider.get());
    // Reordering these lines only changes which fields get set if a provider fails, because none
    // of the setters reads another field.
    injectUseCase(instance, orderPaymentUseCaseProvider.get());
    injectSession(instance, permissionsManagerProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

    /**
     * MainPresenter is in another package, so every field written here must be public; each setter
     * stores its argument unchecked, null included.
     */
    public static void injectAnalytics(MainPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectActiveVisitsUseCase(MainPresenter instance,
            ActiveVisitsUseCase activeVisitsUseCase) {
        instance.activeVisitsUseCase = activeVisitsUseCase;
    }

    /**
     * Can be called alone to replace the order source without running the other providers again.
     */
    public static void injectUseCase(MainPresenter instance, OrderElementsSource orderPaymentUseCase) {
        instance.orderPaymentUseCase = orderPaymentUseCase;
    }

    public static void injectSession(MainPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectConfig(MainPresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectCrashReporter(MainPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
