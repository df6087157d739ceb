/*
 * Supplies a ReservationApi by passing the current ApiHolder<Api> from its provider into
 * ReservationModule.createReservationRepository. get() forwards to provide(), and create() builds
 * the same factory statically.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.ReservationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiSourceFactory implements Factory {
  private final ReservationModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  public ApiSourceFactory(ReservationModule module, Provider<ApiHolder<Api>> apiHolder) {
    this.module = module;
    this.apiHolder = apiHolder;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public ReservationApi provide() {
    // The holder is fetched again on each call. A null result from the module throws
    // NullPointerException carrying the message text.
    return Preconditions.checkNotNull(module.createReservationRepository(
            apiHolder.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationApi> create(ReservationModule module, Provider<ApiHolder<Api>> apiHolder) {
    return new ApiSourceFactory(module, apiHolder);
  }
}
