/*
 * Builds the EnterNameUseCase by handing a UserApi to AppModule.createEnterNameUseCase. The
 * provider is resolved only when get() runs, once per call, and the result is not kept.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.repository2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.auth.EnterNameUseCase;

public final class EnterNameUseCaseFactory implements Factory<EnterNameUseCase> {
  private final AppModule module;

  private final Provider<UserApi> repositoryProvider;

  public EnterNameUseCaseFactory(AppModule module, Provider<UserApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnterNameUseCase get() {
    return provideEnterNameUseCase();
  }

  public EnterNameUseCase provideEnterNameUseCase() {
    // If the module returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(module.createEnterNameUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnterNameUseCase> create(AppModule module,
      Provider<UserApi> repositoryProvider) {
    return new EnterNameUseCaseFactory(module, repositoryProvider);
  }
}
