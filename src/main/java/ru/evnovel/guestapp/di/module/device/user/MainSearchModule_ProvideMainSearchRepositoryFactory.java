/*
 * Supplies a SearchRepository through MainSearchModule.provideMainSearchRepository, giving it the
 * API holder and the user session resolved from providers when get() is called. The constructor
 * and create only store those providers.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.SearchRepository;

public final class MainSearchModule_ProvideMainSearchRepositoryFactory implements Factory<SearchRepository> {
  private final MainSearchModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public MainSearchModule_ProvideMainSearchRepositoryFactory(
      MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public SearchRepository get() {
    // Each call fetches the API holder, then the session, and calls the module again. A null
    // repository is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMainSearchRepository(apiProvider.get(), authHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Uses the same wiring as the constructor.
   */
  public static Factory<SearchRepository> create(MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new MainSearchModule_ProvideMainSearchRepositoryFactory(module, apiProvider, authHolderProvider);
  }
}
