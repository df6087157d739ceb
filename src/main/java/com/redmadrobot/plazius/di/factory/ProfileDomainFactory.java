/*
 * Supplies a PaymentCodeProvider by handing the PaymentCodeApi from its provider to
 * RpkModule.createRpkUseCase. get() delegates to provide(), and create() builds the factory
 * statically.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.payment.PaymentCodeProvider;
import com.redmadrobot.evnovel.repository2.PaymentCodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileDomainFactory implements Factory {
  private final RpkModule module;

  private final Provider<PaymentCodeApi> paymentCodeApi;

  public ProfileDomainFactory(RpkModule module, Provider<PaymentCodeApi> paymentCodeApi) {
    this.module = module;
    this.paymentCodeApi = paymentCodeApi;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public PaymentCodeProvider provide() {
    // The PaymentCodeApi is resolved on each call, and a null from the module is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(module.createRpkUseCase(
        paymentCodeApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentCodeProvider> create(RpkModule module, Provider<PaymentCodeApi> paymentCodeApi) {
    return new ProfileDomainFactory(module, paymentCodeApi);
  }
}
