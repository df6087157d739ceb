/*
 * Produces an OrganizationDetailsApi, a type taken by several factories here, from the visit and
 * organization-info use cases to the rank and loyalty ones. It does so by handing an
 * ApiHolder<Api> and a UserSession to AppUseCaseFactory.createOrganizationRepository. Both
 * providers are read afresh on each get(), the holder first.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePlaceRepositoryFactory implements Factory<OrganizationDetailsApi> {
  private final AppUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Supplies the UserSession that is passed second to the module.
   */
  private final Provider<UserSession> requestFactory;

  public ProvidePlaceRepositoryFactory(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> requestFactory) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.requestFactory = requestFactory;
  }

  @Override
  public OrganizationDetailsApi get() {
    return providePlaceRepository();
  }

  /**
   * Returns the module's result after checkNotNull, which throws NullPointerException on null.
   */
  public OrganizationDetailsApi providePlaceRepository() {
    return Preconditions.checkNotNull(module.createOrganizationRepository(apiHolder.get(), requestFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationDetailsApi> create(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UserSession> requestFactory) {
    return new ProvidePlaceRepositoryFactory(module, apiHolder, requestFactory);
  }
}
