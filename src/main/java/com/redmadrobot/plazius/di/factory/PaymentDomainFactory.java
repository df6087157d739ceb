/*
 * Supplies a SendPosNfcTagUseCase by giving the AccountApi from its provider to
 * NfcTagModule.createSendPosNfcTagUseCase. get() delegates to provide(), and create() builds the
 * factory statically.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase;
import com.redmadrobot.evnovel.repository2.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentDomainFactory implements Factory {
  private final NfcTagModule module;

  private final Provider<AccountApi> accountApi;

  public PaymentDomainFactory(NfcTagModule module, Provider<AccountApi> accountApi) {
    this.module = module;
    this.accountApi = accountApi;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public SendPosNfcTagUseCase provide() {
    // The AccountApi is looked up on every call, and a null result is turned into
    // NullPointerException.
    return Preconditions.checkNotNull(module.createSendPosNfcTagUseCase(
        accountApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendPosNfcTagUseCase> create(NfcTagModule module, Provider<AccountApi> accountApi) {
    return new PaymentDomainFactory(module, accountApi);
  }
}
