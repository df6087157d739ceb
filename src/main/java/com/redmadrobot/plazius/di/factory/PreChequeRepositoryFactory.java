/*
 * Supplies a CodeValidationApi from ValidateCodeModule.createValidateCodeRepository, which
 * receives an ApiHolder<Api> and the UserSession resolved from providers. get() and provide()
 * share the path, and create() wraps the constructor.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.CodeValidationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreChequeRepositoryFactory implements Factory {
  private final ValidateCodeModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<UserSession> userSession;

  public PreChequeRepositoryFactory(
      ValidateCodeModule module,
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

  public CodeValidationApi provide() {
    // Both providers are read on every call, holder first. A null from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createValidateCodeRepository(
        apiHolder.get(), userSession.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, returned as Factory<CodeValidationApi>.
   */
  public static Factory<CodeValidationApi> create(
      ValidateCodeModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> userSession) {
    return new PreChequeRepositoryFactory(module, apiHolder, userSession);
  }
}
