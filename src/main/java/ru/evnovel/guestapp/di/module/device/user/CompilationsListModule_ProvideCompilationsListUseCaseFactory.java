package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;

public final class CompilationsListModule_ProvideCompilationsListUseCaseFactory implements Factory<CompilationsListUseCase> {
  private final CompilationsListModule module;

  private final Provider<CompilationsListRepository> repositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public CompilationsListModule_ProvideCompilationsListUseCaseFactory(CompilationsListModule module, Provider<CompilationsListRepository> repositoryProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public CompilationsListUseCase get() {
    // Every get() calls the module method again with freshly resolved arguments, and this factory
    // holds no built instance between calls. A null use case throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideCompilationsListUseCase(repositoryProvider.get(), persistentStorageProvider.get(), locationRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments.
   */
  public static Factory<CompilationsListUseCase> create(CompilationsListModule module, Provider<CompilationsListRepository> repositoryProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<LocationRepository> locationRepositoryProvider) {
    return new CompilationsListModule_ProvideCompilationsListUseCaseFactory(module, repositoryProvider, persistentStorageProvider, locationRepositoryProvider);
  }
}
