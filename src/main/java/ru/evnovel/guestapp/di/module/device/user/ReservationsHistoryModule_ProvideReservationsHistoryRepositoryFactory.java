/*
 * Creates a ReservationsHistoryRepository from an API holder, a user session and persistent
 * storage. All three are taken from stored providers at the moment get is called and passed to
 * ReservationsHistoryModule.provideReservationsHistoryRepository.
 * ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory takes a Provider of this same
 * repository type. A null repository from the module makes get throw a NullPointerException.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;

public final class ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory
    implements Factory<ReservationsHistoryRepository> {
  private final ReservationsHistoryModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Supplies the UserSession passed as the second argument, despite the auth-holder name.
   */
  private final Provider<UserSession> authHolderProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory(
      ReservationsHistoryModule module, Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public ReservationsHistoryRepository get() {
    // The providers are asked in the order api, session, storage. Each get call fetches them again
    // and calls the module method again.
    return checkNotNull(module.provideReservationsHistoryRepository(apiProvider.get(),
        authHolderProvider.get(), persistentStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationsHistoryRepository> create(ReservationsHistoryModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory(module,
        apiProvider, authHolderProvider, persistentStorageProvider);
  }
}
