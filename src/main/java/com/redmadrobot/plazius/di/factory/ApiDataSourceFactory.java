/*
 * Supplies an OrganizationListApi built by CampaignModule.createCampaignRepository from an
 * ApiHolder of Api, a PersistentStorage and a UserSession. The constructor and create() only keep
 * references. The work happens in provideApiDataSource, which get() delegates to, so every get()
 * resolves the three providers afresh and calls the module again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.OrganizationListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiDataSourceFactory implements Factory<OrganizationListApi> {
  private final CampaignModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * Supplies the UserSession handed to the module as its third argument.
   */
  private final Provider<UserSession> analyticsProvider;

  public ApiDataSourceFactory(CampaignModule module, Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> analyticsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OrganizationListApi get() {
    return provideApiDataSource();
  }

  public OrganizationListApi provideApiDataSource() {
    // The providers are resolved in argument order before the module call. A null repository is
    // rejected with a NullPointerException rather than passed on to consumers of
    // OrganizationListApi.
    return Preconditions.checkNotNull(module.createCampaignRepository(apiHolderProvider.get(), persistentStorageProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor for the generated graph; it resolves none of the providers.
   */
  public static Factory<OrganizationListApi> create(CampaignModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> analyticsProvider) {
    return new ApiDataSourceFactory(module, apiHolderProvider, persistentStorageProvider, analyticsProvider);
  }
}
