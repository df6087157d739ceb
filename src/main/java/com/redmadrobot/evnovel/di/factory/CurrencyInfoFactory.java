/*
 * Builds a HistoryOrderInteractor by passing a HistoryApi and a CurrencyRepository to
 * HistoryModule.provideHistoryDetailsUseCase. The HistoryApi is the type CartRepositoryFactory
 * yields. get() delegates to provideCurrencyInfo(), which reads both providers on every call and
 * turns a null module result into a NullPointerException.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.HistoryModule;

import com.redmadrobot.evnovel.repository2.HistoryApi;
import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor;

import ru.evnovel.guestapp.repository.CurrencyRepository;

public final class CurrencyInfoFactory implements dagger.internal.Factory<HistoryOrderInteractor> {
  private final HistoryModule module;

  private final javax.inject.Provider<HistoryApi> settingsProvider;

  private final javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider;

  public CurrencyInfoFactory(
      HistoryModule module,
      javax.inject.Provider<HistoryApi> settingsProvider,
      javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public HistoryOrderInteractor get() {
    return provideCurrencyInfo();
  }

  public HistoryOrderInteractor provideCurrencyInfo() {
    // Nothing is memoized, so two get() calls invoke the module twice. Whether they return the
    // same object depends on the module.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideHistoryDetailsUseCase(settingsProvider.get(), currencyRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Twin of the constructor, returning the result typed as a dagger Factory.
   */
  public static dagger.internal.Factory<HistoryOrderInteractor> create(
      HistoryModule module,
      javax.inject.Provider<HistoryApi> settingsProvider,
      javax.inject.Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new CurrencyInfoFactory(module, settingsProvider, currencyRepositoryProvider);
  }
}
