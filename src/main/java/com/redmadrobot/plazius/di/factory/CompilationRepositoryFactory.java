package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class CompilationRepositoryFactory implements Factory<CompilationRepository> {
  private final CompilationModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesProvider;

  /**
   * Supplies the Compilation cache passed third; whether repositories share its state depends on
   * how this provider is scoped.
   */
  private final Provider<DataCache<Long, Compilation>> compilationCacheProvider;

  private final Provider<UserSession> analyticsProvider;

  public CompilationRepositoryFactory(CompilationModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesProvider,
      Provider<DataCache<Long, Compilation>> compilationCacheProvider,
      Provider<UserSession> analyticsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.favoritePlacesProvider = favoritePlacesProvider;
    this.compilationCacheProvider = compilationCacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CompilationRepository get() {
    return provideCompilationRepository();
  }

  public CompilationRepository provideCompilationRepository() {
    // Arguments are resolved in the listed order, then the module runs. A null repository triggers
    // a NullPointerException with the message below instead of reaching callers.
    return Preconditions.checkNotNull(module.createCompilationRepository(apiHolderProvider.get(), favoritePlacesProvider.get(), compilationCacheProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only captures references; no dependency is created until get().
   */
  public static Factory<CompilationRepository> create(CompilationModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesProvider,
      Provider<DataCache<Long, Compilation>> compilationCacheProvider,
      Provider<UserSession> analyticsProvider) {
    return new CompilationRepositoryFactory(module, apiHolderProvider, favoritePlacesProvider, compilationCacheProvider, analyticsProvider);
  }
}
