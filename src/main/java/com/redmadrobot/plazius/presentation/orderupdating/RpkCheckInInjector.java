/*
 * Wires an RpkPresenter with a PaymentCodeProvider, a ResourceProvider, FeatureToggles and an
 * AnalyticsTracker, each from its own provider held since construction. injectMembers asks the
 * four providers once each, in that order, and sends every value to the static overload chosen by
 * its static type. Each overload writes exactly one field, so none depends on another having run.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.payment.PaymentCodeProvider;

public final class RpkCheckInInjector implements MembersInjector<RpkPresenter> {

  private final javax.inject.Provider<PaymentCodeProvider> generateRpkUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> routerProvider;
  private final javax.inject.Provider<FeatureToggles> settingsProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public RpkCheckInInjector(javax.inject.Provider<PaymentCodeProvider> generateRpkUseCaseProvider, javax.inject.Provider<ResourceProvider> routerProvider, javax.inject.Provider<FeatureToggles> settingsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RpkPresenter instance) {
    inject(instance, generateRpkUseCaseProvider.get());
    inject(instance, routerProvider.get());
    inject(instance, settingsProvider.get());
    inject(instance, analyticsProvider.get());
  }


    /**
     * The PaymentCodeProvider goes into the field named generateRpkUseCase, and this overload can
     * set it alone outside injectMembers.
     */
    public static void inject(RpkPresenter presenter,
            PaymentCodeProvider generateRpkUseCase) {
        presenter.generateRpkUseCase = generateRpkUseCase;
    }

    /**
     * Stores the ResourceProvider in the field named router.
     */
    public static void inject(RpkPresenter presenter,
            ResourceProvider router) {
        presenter.router = router;
    }

    public static void inject(RpkPresenter presenter,
            FeatureToggles settings) {
        presenter.settings = settings;
    }

    public static void inject(RpkPresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
