/*
 * Supplies a SessionApi through AppModule.createAuthRepository. It combines six dependencies: the
 * API holder, persistent storage, analytics, the Pushwoosh settings and repository, and the user
 * session. All six are held as providers and resolved only when the value is requested. get()
 * delegates to provide(), and create() builds the same factory statically. Nothing built is kept,
 * so each request reaches the module again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.repository2.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.repository.notification.PushwooshRepository;
import ru.evnovel.guestapp.repository.notification.PushwooshSettings;

public final class PushNotificationFactory implements Factory {

  /**
   * Module instance the provider method is invoked on; it is held for the factory's lifetime,
   * while the six providers below are read lazily.
   */
  private final AppModule module;
  private final Provider<ApiHolder<Api>> apiHolder;
  private final Provider<PersistentStorage> persistentStorage;
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<PushwooshSettings> pushwooshSettings;
  private final Provider<PushwooshRepository> pushwooshRepository;
  private final Provider<UserSession> userSession;

  /**
   * Argument order must match create() and the module call. All parameter types differ, so a
   * mismatch would not compile.
   */
  public PushNotificationFactory(AppModule module, Provider<ApiHolder<Api>> apiHolder,
                                 Provider<PersistentStorage> persistentStorage,
                                 Provider<AnalyticsTracker> analyticsTracker,
                                 Provider<PushwooshSettings> pushwooshSettings,
                                 Provider<PushwooshRepository> pushwooshRepository,
                                 Provider<UserSession> userSession) {

    this.module = module;

    this.apiHolder = apiHolder;

    this.persistentStorage = persistentStorage;

    this.analyticsTracker = analyticsTracker;

    this.pushwooshSettings = pushwooshSettings;

    this.pushwooshRepository = pushwooshRepository;

    this.userSession = userSession;

  }

  @Override
  public Object get() {
    // Untyped entry point; it returns the same SessionApi that provide() builds.
    return provide();
  }

  public SessionApi provide() {
    // Providers are resolved left to right on each call, apiHolder first and userSession last. A
    // null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createAuthRepository(
      apiHolder.get(), persistentStorage.get(),
      analyticsTracker.get(), pushwooshSettings.get(),
      pushwooshRepository.get(), userSession.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the factory as Factory<SessionApi>.
   */
  public static Factory<SessionApi> create(
    AppModule module, Provider<ApiHolder<Api>> apiHolder,
    Provider<PersistentStorage> persistentStorage,
    Provider<AnalyticsTracker> analyticsTracker,
    Provider<PushwooshSettings> pushwooshSettings,
    Provider<PushwooshRepository> pushwooshRepository,
    Provider<UserSession> userSession) {
    return new PushNotificationFactory(module, apiHolder, persistentStorage, analyticsTracker,
      pushwooshSettings, pushwooshRepository, userSession);
  }
}
