/*
 * Produces a ReservationsHistoryUseCase by taking one ReservationsHistoryRepository from its
 * provider and passing it to ReservationsHistoryModule.provideReservationsHistoryUseCase. The
 * constructor and create only store references, so the repository is not resolved until get runs.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;

public final class ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory
    implements Factory<ReservationsHistoryUseCase> {
  private final ReservationsHistoryModule module;

  private final Provider<ReservationsHistoryRepository> reservationsHistoryRepositoryProvider;

  public ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory(
      ReservationsHistoryModule module,
      Provider<ReservationsHistoryRepository> reservationsHistoryRepositoryProvider) {
    this.module = module;
    this.reservationsHistoryRepositoryProvider = reservationsHistoryRepositoryProvider;
  }

  @Override
  public ReservationsHistoryUseCase get() {
    // Every call does a fresh repository lookup. A null use case from the module raises a
    // NullPointerException with the message below instead of being returned.
    return checkNotNull(module.provideReservationsHistoryUseCase(reservationsHistoryRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationsHistoryUseCase> create(ReservationsHistoryModule module,
      Provider<ReservationsHistoryRepository> reservationsHistoryRepositoryProvider) {
    return new ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory(module,
        reservationsHistoryRepositoryProvider);
  }
}
