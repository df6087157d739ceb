/*
 * Supplies a WebReservationUseCase by taking a UserApi from its provider and passing it to
 * WebReservationModule.provideWebReservationUseCase. It throws a NullPointerException if the
 * module returns null.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.evnovel.repository2.UserApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;

public final class WebReservationModule_ProvideWebReservationUseCaseFactory
    implements Factory<WebReservationUseCase> {
  private final WebReservationModule module;

  /**
   * A UserApi source, despite its repository name; get asks it once on every call.
   */
  private final Provider<UserApi> repositoryProvider;

  public WebReservationModule_ProvideWebReservationUseCaseFactory(WebReservationModule module,
      Provider<UserApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebReservationUseCase get() {
    return checkNotNull(module.provideWebReservationUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance as a Factory; neither one
   * checks its arguments for null.
   */
  public static Factory<WebReservationUseCase> create(WebReservationModule module,
      Provider<UserApi> repositoryProvider) {
    return new WebReservationModule_ProvideWebReservationUseCaseFactory(module, repositoryProvider);
  }
}
