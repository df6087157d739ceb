/*
 * Creates a WalletUseCase by passing the WalletApi from its provider to
 * AppUseCaseFactory.createWalletUseCase.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.WalletApi;

import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletUseCaseFactory implements Factory<WalletUseCase> {
  private final AppUseCaseFactory module;

  private final Provider<WalletApi> sessionStore;

  public WalletUseCaseFactory(AppUseCaseFactory module,
      Provider<WalletApi> sessionStore) {
    this.module = module;
    this.sessionStore = sessionStore;
  }

  @Override
  public WalletUseCase get() {
    return provide();
  }

  /**
   * Makes a fresh module call per invocation, with the WalletApi fetched at that moment. If the
   * module returns null, a NullPointerException is thrown.
   */
  public WalletUseCase provide() {
    return Preconditions.checkNotNull(module.createWalletUseCase(sessionStore.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator matching the constructor.
   */
  public static Factory<WalletUseCase> create(AppUseCaseFactory module,
      Provider<WalletApi> sessionStore) {
    return new WalletUseCaseFactory(module, sessionStore);
  }
}
