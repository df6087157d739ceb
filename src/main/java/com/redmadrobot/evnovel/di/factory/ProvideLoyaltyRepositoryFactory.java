/*
 * Builds the OrganizationWalletApi type that the list and feed factories here take, by handing an
 * ApiHolder<Api> and a UserSession to AppUseCaseFactory.createOrganizationsListRepository. No
 * state is shared between calls, because each get() re-reads both providers and calls the module
 * again.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLoyaltyRepositoryFactory implements Factory<OrganizationWalletApi> {
  private final AppUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Supplies the UserSession that is passed second to the module method.
   */
  private final Provider<UserSession> requestFactory;

  public ProvideLoyaltyRepositoryFactory(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> requestFactory) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.requestFactory = requestFactory;
  }

  @Override
  public OrganizationWalletApi get() {
    return provideLoyaltyRepository();
  }

  /**
   * Returns whatever the module builds, and checkNotNull rejects a null result with a
   * NullPointerException.
   */
  public OrganizationWalletApi provideLoyaltyRepository() {
    return Preconditions.checkNotNull(module.createOrganizationsListRepository(apiHolder.get(), requestFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationWalletApi> create(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> requestFactory) {
    return new ProvideLoyaltyRepositoryFactory(module, apiHolder, requestFactory);
  }
}
