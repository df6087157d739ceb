/*
 * Supplies a PaymentCodeApi from RpkModule.createRpkRepository, using an ApiHolder<Api> and the
 * UserSession taken from providers on each request. get() forwards to provide(), and create() is
 * the static constructor wrapper.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.PaymentCodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryFactory2 implements Factory {
  private final RpkModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<UserSession> userSession;

  public ProfileRepositoryFactory2(
      RpkModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> userSession) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.userSession = userSession;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public PaymentCodeApi provide() {
    // Arguments resolve holder first, then session. A null return throws NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNull(module.createRpkRepository(
        apiHolder.get(), userSession.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory<PaymentCodeApi>.
   */
  public static Factory<PaymentCodeApi> create(
      RpkModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> userSession) {
    return new ProfileRepositoryFactory2(module, apiHolder, userSession);
  }
}
