/*
 * Produces the SberIdApi through AppModule.createSberIdAuthRepository from five inputs: an
 * ApiHolder of Api, a PersistentStorage, a SettingsApi, an AnalyticsTracker and a UserSession. The
 * providers are kept from construction and read only in provideSessionRepository, which get()
 * calls, so each get() resolves all five anew. Its output type is the first input that
 * ProfileServiceFactory takes.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.SberIdApi;
import com.redmadrobot.evnovel.repository2.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionRepositoryFactory2 implements Factory<SberIdApi> {
  private final AppModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * Supplies the SettingsApi passed third.
   */
  private final Provider<SettingsApi> repositoryProvider;

  /**
   * Supplies the AnalyticsTracker passed fourth.
   */
  private final Provider<AnalyticsTracker> cacheProvider;

  /**
   * Supplies the UserSession passed last.
   */
  private final Provider<UserSession> analyticsProvider;

  public SessionRepositoryFactory2(
      AppModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<SettingsApi> repositoryProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<UserSession> analyticsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SberIdApi get() {
    return provideSessionRepository();
  }

  public SberIdApi provideSessionRepository() {
    // The providers are resolved in the listed order before the module runs, so an exception from
    // one stops the rest. A null SberIdApi triggers a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createSberIdAuthRepository(
            apiHolderProvider.get(),
            persistentStorageProvider.get(),
            repositoryProvider.get(),
            cacheProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wiring entry point; storing the providers does not resolve them.
   */
  public static Factory<SberIdApi> create(
      AppModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<SettingsApi> repositoryProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<UserSession> analyticsProvider) {
    return new SessionRepositoryFactory2(module, apiHolderProvider, persistentStorageProvider, repositoryProvider, cacheProvider, analyticsProvider);
  }
}
