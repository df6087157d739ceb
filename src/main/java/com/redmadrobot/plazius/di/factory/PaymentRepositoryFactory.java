/*
 * Supplies an AccountApi from NfcTagModule.createSendPosNfcTagRepository, built from an
 * ApiHolder<Api>, PersistentStorage and UserSession resolved through providers. get() returns
 * provide()'s result, and create() is the static constructor wrapper. Only the module and the
 * providers are stored, so each request reaches the module again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory {
  private final NfcTagModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> persistentStorage;

  private final Provider<UserSession> userSession;

  public PaymentRepositoryFactory(
      NfcTagModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> persistentStorage,
      Provider<UserSession> userSession) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.persistentStorage = persistentStorage;
    this.userSession = userSession;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public AccountApi provide() {
    // Providers are read in argument order on each call. A null from the module throws
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNull(module.createSendPosNfcTagRepository(
        apiHolder.get(), persistentStorage.get(), userSession.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<AccountApi>.
   */
  public static Factory<AccountApi> create(
      NfcTagModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> persistentStorage,
      Provider<UserSession> userSession) {
    return new PaymentRepositoryFactory(module, apiHolder, persistentStorage, userSession);
  }
}
