package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class CompilationsListModule_ProvideCompilationsListRepositoryFactory implements Factory<CompilationsListRepository> {
  private final CompilationsListModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * The provider is typed with both key and value, so only a DataCache<Long, Compilation> binding
   * can fill it; a cache with other type arguments will not match.
   */
  private final Provider<DataCache<Long, Compilation>> cacheProvider;

  private final Provider<UserSession> authHolderProvider;

  public CompilationsListModule_ProvideCompilationsListRepositoryFactory(CompilationsListModule module, Provider<ApiHolder<Api>> apiProvider, Provider<DataCache<Long, Compilation>> cacheProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public CompilationsListRepository get() {
    // Arguments resolve in the order api, cache, session. A null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCompilationsListRepository(apiProvider.get(), cacheProvider.get(), authHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompilationsListRepository> create(CompilationsListModule module, Provider<ApiHolder<Api>> apiProvider, Provider<DataCache<Long, Compilation>> cacheProvider, Provider<UserSession> authHolderProvider) {
    return new CompilationsListModule_ProvideCompilationsListRepositoryFactory(module, apiProvider, cacheProvider, authHolderProvider);
  }
}
