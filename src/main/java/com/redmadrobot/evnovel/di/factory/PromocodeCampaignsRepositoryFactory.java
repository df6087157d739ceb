/*
 * Yields a PromocodeCampaignsRepository by calling
 * ProfileUseCaseFactory.createPromocodeCampaignsRepository with the ApiHolder<Api> and UserSession
 * currently supplied by its providers. The ProfileUseCaseFactory type also backs several other
 * factories in this package, each calling a different create method on it.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;

import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromocodeCampaignsRepositoryFactory implements Factory<PromocodeCampaignsRepository> {
  private final ProfileUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<UserSession> networkClient;

  public PromocodeCampaignsRepositoryFactory(ProfileUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<UserSession> networkClient) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.networkClient = networkClient;
  }

  @Override
  public PromocodeCampaignsRepository get() {
    return provide();
  }

  /**
   * The module is invoked on every call with no caching. A null repository is turned into a
   * NullPointerException with the message shown.
   */
  public PromocodeCampaignsRepository provide() {
    return Preconditions.checkNotNull(module.createPromocodeCampaignsRepository(apiHolder.get(), networkClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromocodeCampaignsRepository> create(ProfileUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<UserSession> networkClient) {
    return new PromocodeCampaignsRepositoryFactory(module, apiHolder, networkClient);
  }
}
