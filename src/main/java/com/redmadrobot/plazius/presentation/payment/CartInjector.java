/*
 * Injects three dependencies into a PaymentResultPresenter: injectMembers takes one value from
 * each provider in turn and passes it to a static setter. Setter names differ from the fields they
 * fill, so match them by parameter type.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.plazius.checkout2.PaymentResultUseCase;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter;
public final class CartInjector implements dagger.MembersInjector<PaymentResultPresenter> {

  /**
   * Supplies the FeatureToggles that injectEnvironment stores in appConfigManager.
   */
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  /**
   * Supplies the ResourceProvider that injectConfig stores in resourceManager.
   */
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<PaymentResultUseCase> paymentResultUseCaseProvider;

  public CartInjector(javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<PaymentResultUseCase> paymentResultUseCaseProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.paymentResultUseCaseProvider = paymentResultUseCaseProvider;
  }

  @Override
  public void injectMembers(PaymentResultPresenter instance) {
    // The order of these three calls only shows when a get() throws: earlier fields stay set and
    // later ones stay empty.
    injectEnvironment(instance, appConfigManagerProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
    injectUseCase(instance, paymentResultUseCaseProvider.get());
  }

    /**
     * Each setter is a bare assignment that can be called on its own to replace one dependency
     * while leaving the rest as they are.
     */
    public static void injectEnvironment(PaymentResultPresenter instance,
            FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectConfig(PaymentResultPresenter instance,
            ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectUseCase(PaymentResultPresenter instance,
            PaymentResultUseCase paymentResultUseCase) {
        instance.paymentResultUseCase = paymentResultUseCase;
    }
}
