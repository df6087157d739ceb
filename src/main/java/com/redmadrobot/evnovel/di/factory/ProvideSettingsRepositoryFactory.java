/*
 * Builds a CampaignApi, the type ProvideRankingInteractorFactory takes for its feed use case. It
 * does so by passing an ApiHolder<Api>, a PersistentStorage and a UserSession to
 * AppUseCaseFactory.createCampaignsRepository. ProvideStorageRepositoryFactory takes the same
 * three inputs but calls createWalletsRepository instead.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSettingsRepositoryFactory implements Factory<CampaignApi> {
  private final AppUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Supplies the PersistentStorage that is passed second to the module.
   */
  private final Provider<PersistentStorage> preferencesStorage;

  private final Provider<UserSession> requestFactory;

  public ProvideSettingsRepositoryFactory(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> preferencesStorage,
      Provider<UserSession> requestFactory) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.preferencesStorage = preferencesStorage;
    this.requestFactory = requestFactory;
  }

  @Override
  public CampaignApi get() {
    return provideSettingsRepository();
  }

  /**
   * Resolves the holder, storage and session in that order on every call and returns the module
   * result. That result must not be null, or checkNotNull throws NullPointerException.
   */
  public CampaignApi provideSettingsRepository() {
    return Preconditions.checkNotNull(module.createCampaignsRepository(apiHolder.get(), preferencesStorage.get(), requestFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CampaignApi> create(
      AppUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> preferencesStorage,
      Provider<UserSession> requestFactory) {
    return new ProvideSettingsRepositoryFactory(
        module,
        apiHolder,
        preferencesStorage,
        requestFactory);
  }
}
