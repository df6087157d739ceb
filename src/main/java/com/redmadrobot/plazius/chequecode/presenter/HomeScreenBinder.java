/*
 * Populates an InputChequeCodePresenter with its cheque-code use case, a schedulers resource and
 * an analytics tracker. The three providers are captured once at construction. Each injectMembers
 * call queries them in turn and routes each result through a static setter that assigns one
 * presenter field.
 */
package com.redmadrobot.plazius.chequecode.presenter;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;

public final class HomeScreenBinder implements MembersInjector<InputChequeCodePresenter> {

  private final javax.inject.Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> schedulersProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public HomeScreenBinder(javax.inject.Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider, javax.inject.Provider<ResourceProvider> schedulersProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.inputChequeCodeUseCaseProvider = inputChequeCodeUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(InputChequeCodePresenter instance) {
    // Each setter writes a different field, so reordering these calls changes only the order in
    // which the providers' get methods run, not the final state.
    injectPlaceDetails(instance, inputChequeCodeUseCaseProvider.get());
    injectNavigator(instance, schedulersProvider.get());
    injectRepository(instance, analyticsProvider.get());
  }

    /**
     * Fields are assigned directly, so they must stay accessible from this package; renaming one
     * on the presenter breaks this class at compile time.
     */
    public static void injectPlaceDetails(InputChequeCodePresenter instance, InputChequeCodeUseCase inputChequeCodeUseCase) {
        instance.inputChequeCodeUseCase = inputChequeCodeUseCase;
    }
    
    public static void injectNavigator(InputChequeCodePresenter instance, ResourceProvider schedulers) {
        instance.schedulers = schedulers;
    }
    
    public static void injectRepository(InputChequeCodePresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
