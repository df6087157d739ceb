/*
 * Builds the CampaignsListRepository by passing the ApiHolder for Api and the current UserSession,
 * both resolved at get() time, to CampaignsListModule.provideCompaignsListRepository.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;

public final class CampaignsListModule_ProvideCompaignsListRepositoryFactory implements Factory<CampaignsListRepository> {
  private final CampaignsListModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public CampaignsListModule_ProvideCompaignsListRepositoryFactory(CampaignsListModule module, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public CampaignsListRepository get() {
    // The api holder is resolved before the session. A null repository throws NullPointerException
    // rather than being returned to the requester.
    return Preconditions.checkNotNull(
        module.provideCompaignsListRepository(apiProvider.get(), authHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a separate factory that shares nothing with others beyond the module and
   * providers passed in.
   */
  public static Factory<CampaignsListRepository> create(CampaignsListModule module, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new CampaignsListModule_ProvideCompaignsListRepositoryFactory(module, apiProvider, authHolderProvider);
  }
}
