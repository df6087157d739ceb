/*
 * Fills the two dependency fields of a GenerateRpkPresenter from injected providers. The
 * constructor stores both providers, and injectMembers then pulls one value from each. It hands
 * each value to a static setter that writes one presenter field directly.
 */
package com.redmadrobot.plazius.chequecode.presenter;

import dagger.MembersInjector;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.payment.PaymentCodeProvider;

public final class DetailScreenBinder implements MembersInjector<GenerateRpkPresenter> {

  private final javax.inject.Provider<PaymentCodeProvider> generateRpkUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> schedulersProvider;

  public DetailScreenBinder(javax.inject.Provider<PaymentCodeProvider> generateRpkUseCaseProvider, javax.inject.Provider<ResourceProvider> schedulersProvider) {
    this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(GenerateRpkPresenter instance) {
    injectReviewsData(instance, generateRpkUseCaseProvider.get());
    injectNavigator(instance, schedulersProvider.get());
  }

    /**
     * Static, so a caller that already holds a value can set this field without a binder. Nothing
     * is checked, so a null argument leaves the field null.
     */
    public static void injectReviewsData(GenerateRpkPresenter instance, PaymentCodeProvider generateRpkUseCase) {
        instance.generateRpkUseCase = generateRpkUseCase;
    }
    
    public static void injectNavigator(GenerateRpkPresenter instance, ResourceProvider schedulers) {
        instance.schedulers = schedulers;
    }
}
