/*
 * Supplies a ReferrerApi by asking ReferrerUseCaseFactory.createReferrerRepository for one, built
 * from an ApiHolder<Api> and the UserSession. Both of these come from providers at request time.
 * The untyped get() and the typed provide() share one path, and create() is a static way to build
 * the same factory. No result is stored, so every call goes back to the module.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.di.factory.ReferrerUseCaseFactory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.ReferrerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory {
  /**
   * Module instance that the provider method runs on; it is kept for the factory's whole lifetime.
   */
  private final ReferrerUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<UserSession> userSession;

  public ApiRepositoryFactory(
      ReferrerUseCaseFactory module,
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

  public ReferrerApi provide() {
    // Both providers are read on every call, apiHolder first. A null from the module throws
    // NullPointerException with the message below, so it never reaches an injection site.
    return Preconditions.checkNotNull(module.createReferrerRepository(
        apiHolder.get(), userSession.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as Factory<ReferrerApi> for callers that need the generic
   * form.
   */
  public static Factory<ReferrerApi> create(
      ReferrerUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> userSession) {
    return new ApiRepositoryFactory(module, apiHolder, userSession);
  }
}
