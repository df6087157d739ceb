/*
 * Fills four fields of an OrderUpdatingPresenter: the order updating use case, the resource
 * provider, the crash reporter and the feature toggles. The providers come in through the
 * constructor and are only read in injectMembers, one get() each per call, after which the static
 * overload for each value's type stores it. Because every overload writes a different field, their
 * call order does not change the final presenter state.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.checkout.order.OrderUpdatingUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

public final class CheckInSummaryInjector implements MembersInjector<OrderUpdatingPresenter> {

  private final javax.inject.Provider<OrderUpdatingUseCase> useCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;

  /**
   * The providers are generic over distinct types, so passing them in the wrong order is a compile
   * error, not a miswired presenter.
   */
  public CheckInSummaryInjector(javax.inject.Provider<OrderUpdatingUseCase> useCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<CrashReporter> crashReporterProvider, javax.inject.Provider<FeatureToggles> appConfigManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public void injectMembers(OrderUpdatingPresenter instance) {
    inject(instance, useCaseProvider.get());
    inject(instance, resourceManagerProvider.get());
    inject(instance, crashReporterProvider.get());
    inject(instance, appConfigManagerProvider.get());
  }


    public static void inject(OrderUpdatingPresenter presenter,
            OrderUpdatingUseCase useCase) {
        presenter.useCase = useCase;
    }

    public static void inject(OrderUpdatingPresenter presenter,
            ResourceProvider resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    public static void inject(OrderUpdatingPresenter presenter,
            CrashReporter crashReporter) {
        presenter.crashReporter = crashReporter;
    }

    /**
     * A FeatureToggles lands in the field named appConfigManager.
     */
    public static void inject(OrderUpdatingPresenter presenter,
            FeatureToggles appConfigManager) {
        presenter.appConfigManager = appConfigManager;
    }
}
