/*
 * Creates a ReferralApi through ReferralUseCaseFactory.createReferralRepository, giving it the
 * ApiHolder<Api> and UserSession obtained from the stored providers.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.ReferralApi;
import com.redmadrobot.plazius.session.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ReferralApi> {
  private final ReferralUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Provider of the UserSession handed to the module as its second argument.
   */
  private final Provider<UserSession> networkClient;

  public ProfileRepositoryFactory(ReferralUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<UserSession> networkClient) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.networkClient = networkClient;
  }

  @Override
  public ReferralApi get() {
    return provide();
  }

  /**
   * Each call asks both providers again and invokes the module anew, so this factory keeps no
   * ReferralApi instance. A null result fails with a NullPointerException.
   */
  public ReferralApi provide() {
    return Preconditions.checkNotNull(module.createReferralRepository(apiHolder.get(), networkClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as
   * Factory<ReferralApi>.
   */
  public static Factory<ReferralApi> create(ReferralUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<UserSession> networkClient) {
    return new ProfileRepositoryFactory(module, apiHolder, networkClient);
  }
}
