/*
 * Builds the ActiveSearchRepository from three dependencies, a PersistentStorage, the ApiHolder
 * wrapping Api, and the UserSession. It resolves each provider on get() and passes the results to
 * ActiveSearchModule.provideActiveSearchRepository. Its output type is the repository input of
 * ActiveSearchModule_ProvideActiveSearchUseCaseFactory, so an instance of this class can serve as
 * that factory's repository provider.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.ActiveSearchRepository;

public final class ActiveSearchModule_ProvideActiveSearchRepositoryFactory implements Factory<ActiveSearchRepository> {
  private final ActiveSearchModule module;

  private final Provider<PersistentStorage> storageProvider;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public ActiveSearchModule_ProvideActiveSearchRepositoryFactory(ActiveSearchModule module, Provider<PersistentStorage> storageProvider, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public ActiveSearchRepository get() {
    // Each call resolves all three providers in argument order and calls the module again; whether
    // that yields a fresh repository depends on the providers and the module method. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideActiveSearchRepository(storageProvider.get(), apiProvider.get(), authHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActiveSearchRepository> create(ActiveSearchModule module, Provider<PersistentStorage> storageProvider, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new ActiveSearchModule_ProvideActiveSearchRepositoryFactory(module, storageProvider, apiProvider, authHolderProvider);
  }
}
