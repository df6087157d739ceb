/*
 * Wires a ChequeCodePresenter with an InputChequeCodeUseCase, a ResourceProvider and an
 * AnalyticsTracker. Each injectMembers call takes one value from each of the three providers in
 * that order and forwards it to the static overload chosen by its type; every overload writes one
 * field and nothing else.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;

public final class CheckInScreenInjector implements MembersInjector<ChequeCodePresenter> {

  private final javax.inject.Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> routerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public CheckInScreenInjector(javax.inject.Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider, javax.inject.Provider<ResourceProvider> routerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.inputChequeCodeUseCaseProvider = inputChequeCodeUseCaseProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ChequeCodePresenter instance) {
    // Providers are read here rather than at construction, so building the injector creates no
    // dependency.
    inject(instance, inputChequeCodeUseCaseProvider.get());
    inject(instance, routerProvider.get());
    inject(instance, analyticsProvider.get());
  }


    public static void inject(ChequeCodePresenter presenter,
            InputChequeCodeUseCase inputChequeCodeUseCase) {
        presenter.inputChequeCodeUseCase = inputChequeCodeUseCase;
    }

    /**
     * Stores the ResourceProvider in the presenter's field named router.
     */
    public static void inject(ChequeCodePresenter presenter,
            ResourceProvider router) {
        presenter.router = router;
    }

    public static void inject(ChequeCodePresenter presenter,
            AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
