/*
 * Provides the CampaignsPaginationUseCase built by CampaignModule.createCampaignUseCase from an
 * OrganizationListApi and a LocationUseCase. The OrganizationListApi has the type that
 * ApiDataSourceFactory supplies. Each get() resolves both providers in order and calls the module
 * again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.evnovel.repository2.OrganizationListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultPresenterFactory implements Factory<CampaignsPaginationUseCase> {
  private final CampaignModule module;

  /**
   * Supplies the OrganizationListApi passed first.
   */
  private final Provider<OrganizationListApi> profileProvider;

  /**
   * Supplies the LocationUseCase passed second.
   */
  private final Provider<LocationUseCase> resultMapperProvider;

  public ResultPresenterFactory(CampaignModule module,
      Provider<OrganizationListApi> profileProvider, Provider<LocationUseCase> resultMapperProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.resultMapperProvider = resultMapperProvider;
  }

  @Override
  public CampaignsPaginationUseCase get() {
    return provideResultPresenter();
  }

  public CampaignsPaginationUseCase provideResultPresenter() {
    // A null use case from the module ends in a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(module.createCampaignUseCase(profileProvider.get(), resultMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CampaignsPaginationUseCase> create(CampaignModule module,
      Provider<OrganizationListApi> profileProvider, Provider<LocationUseCase> resultMapperProvider) {
    return new ResultPresenterFactory(module, profileProvider, resultMapperProvider);
  }
}
