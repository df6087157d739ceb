/*
 * Supplies a ProfileUseCase from ProfileUseCaseFactory.createProfileDetailsUseCase, which takes
 * only the UserApi returned by the sessionRepository provider.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.profile.presenter.ProfileUseCase;
import com.redmadrobot.evnovel.repository2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionInteractorFactory implements Factory<ProfileUseCase> {
  private final ProfileUseCaseFactory module;

  private final Provider<UserApi> sessionRepository;

  public SubscriptionInteractorFactory(ProfileUseCaseFactory module,
      Provider<UserApi> sessionRepository) {
    this.module = module;
    this.sessionRepository = sessionRepository;
  }

  @Override
  public ProfileUseCase get() {
    return provide();
  }

  /**
   * Called by get(). It fetches the UserApi anew, invokes the module and refuses a null result
   * with a NullPointerException, keeping nothing between calls.
   */
  public ProfileUseCase provide() {
    return Preconditions.checkNotNull(module.createProfileDetailsUseCase(sessionRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory<ProfileUseCase>.
   */
  public static Factory<ProfileUseCase> create(ProfileUseCaseFactory module,
      Provider<UserApi> sessionRepository) {
    return new SubscriptionInteractorFactory(module, sessionRepository);
  }
}
