/*
 * Supplies a ReservationsHistoryListPresenter made outside the graph with its reservations history
 * use case and resource provider. create pairs two Providers in one injector. Each injectMembers
 * call takes a fresh value from both and assigns the presenter fields through static methods,
 * which need those fields visible from this package.
 */
package ru.evnovel.guestapp.presentation.presenter.history;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of ReservationsHistoryListPresenter, which is created outside the graph.
 */
public final class ReservationsHistoryListPresenter_MembersInjector implements MembersInjector<ReservationsHistoryListPresenter> {
  private final Provider<ReservationsHistoryUseCase> reservationsHistoryUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public ReservationsHistoryListPresenter_MembersInjector(Provider<ReservationsHistoryUseCase> reservationsHistoryUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider) {
    this.reservationsHistoryUseCaseProvider = reservationsHistoryUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<ReservationsHistoryListPresenter> create(Provider<ReservationsHistoryUseCase> reservationsHistoryUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider) {
    return new ReservationsHistoryListPresenter_MembersInjector(reservationsHistoryUseCaseProvider, resourceManagerProvider);
  }

  /**
   * Only these two fields are written; any other presenter field is left as the presenter's own
   * construction set it.
   */
  @Override
  public void injectMembers(ReservationsHistoryListPresenter instance) {
    injectReservationsHistoryUseCase(instance, reservationsHistoryUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * A value already in the field is replaced; null is not checked and is stored as given.
   */
  public static void injectReservationsHistoryUseCase(ReservationsHistoryListPresenter instance, ReservationsHistoryUseCase reservationsHistoryUseCase) {
    instance.reservationsHistoryUseCase = reservationsHistoryUseCase;
  }

  public static void injectResourceManager(ReservationsHistoryListPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
