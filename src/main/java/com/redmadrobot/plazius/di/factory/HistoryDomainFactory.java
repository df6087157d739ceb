/*
 * Supplies a CallWaiterUseCase by passing the RatingApi from its provider to
 * WaiterModule.createWaiterUseCase. get() delegates to provide(), and create() builds the factory
 * statically.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.usecase.checkin.CallWaiterUseCase;
import com.redmadrobot.evnovel.repository2.RatingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoryDomainFactory implements Factory {
  private final WaiterModule module;

  private final Provider<RatingApi> ratingApi;

  public HistoryDomainFactory(WaiterModule module, Provider<RatingApi> ratingApi) {
    this.module = module;
    this.ratingApi = ratingApi;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public CallWaiterUseCase provide() {
    // A fresh provider lookup happens on each call, and a null result stops with
    // NullPointerException.
    return Preconditions.checkNotNull(module.createWaiterUseCase(
        ratingApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallWaiterUseCase> create(
      WaiterModule module, Provider<RatingApi> ratingApi) {
    return new HistoryDomainFactory(module, ratingApi);
  }
}
