/*
 * Creates a PushTokenManager via PushUseCaseFactory.createPushRegistrationUseCase. The module
 * receives a PushRepository, a UserSession and a PushHandler drawn from the providers on each
 * request.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;
import com.redmadrobot.plazius.push.PushHandler;
import com.redmadrobot.plazius.session.UserSession;

import ru.evnovel.guestapp.repository.notification.PushRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PushNotificationInteractorFactory implements Factory<PushTokenManager> {
  private final PushUseCaseFactory module;

  private final Provider<PushRepository> pushRepository;

  /**
   * Provider of the UserSession supplied as the module's second argument.
   */
  private final Provider<UserSession> networkClient;

  private final Provider<PushHandler> errorMapper;

  public PushNotificationInteractorFactory(PushUseCaseFactory module,
      Provider<PushRepository> pushRepository, Provider<UserSession> networkClient,
      Provider<PushHandler> errorMapper) {
    this.module = module;
    this.pushRepository = pushRepository;
    this.networkClient = networkClient;
    this.errorMapper = errorMapper;
  }

  @Override
  public PushTokenManager get() {
    return provide();
  }

  /**
   * The three providers are queried in the order pushRepository, networkClient, errorMapper. The
   * module's result must be non-null, or checkNotNull throws a NullPointerException.
   */
  public PushTokenManager provide() {
    return Preconditions.checkNotNull(module.createPushRegistrationUseCase(pushRepository.get(), networkClient.get(), errorMapper.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the supertype Factory<PushTokenManager>, so callers
   * depend only on the get() contract.
   */
  public static Factory<PushTokenManager> create(PushUseCaseFactory module,
      Provider<PushRepository> pushRepository, Provider<UserSession> networkClient,
      Provider<PushHandler> errorMapper) {
    return new PushNotificationInteractorFactory(module, pushRepository, networkClient, errorMapper);
  }
}
