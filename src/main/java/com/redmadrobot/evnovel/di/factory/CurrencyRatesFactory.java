/*
 * Yields a HistoryPager from HistoryModule.provideHistoryUseCase, whose single input is a
 * HistoryApi, the type CartRepositoryFactory produces. get() and provideCurrencyRates() do the
 * same work: one provider read, one module call and a non-null check.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.di.factory.HistoryModule;

import com.redmadrobot.evnovel.repository2.HistoryApi;
import com.redmadrobot.evnovel.usecase.history.HistoryPager;

public final class CurrencyRatesFactory implements dagger.internal.Factory<HistoryPager> {
  private final HistoryModule module;

  private final javax.inject.Provider<HistoryApi> settingsProvider;

  public CurrencyRatesFactory(
      HistoryModule module,
      javax.inject.Provider<HistoryApi> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HistoryPager get() {
    return provideCurrencyRates();
  }

  public HistoryPager provideCurrencyRates() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideHistoryUseCase(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<HistoryPager> create(
      HistoryModule module,
      javax.inject.Provider<HistoryApi> settingsProvider) {
    return new CurrencyRatesFactory(module, settingsProvider);
  }
}
