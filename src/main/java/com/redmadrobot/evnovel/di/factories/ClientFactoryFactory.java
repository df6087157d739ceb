/*
 * Assembles a ClientFactory from five dependencies: the Android Context, PersistentStorage,
 * InternalServerErrorConverter, UserSession and AnalyticsTracker. It fetches each from its
 * provider and passes them to the module's provideClientFactory method. get() and provide() give
 * the same result, and neither caches it, so every call re-fetches all five dependencies and calls
 * the module again. A null result is turned into a NullPointerException rather than handed to the
 * caller.
 */
package com.redmadrobot.evnovel.di.factories;

import android.content.Context;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.ClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;

public final class ClientFactoryFactory implements Factory<ClientFactory> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<PersistentStorage> storage;

  private final Provider<InternalServerErrorConverter> errorConverter;

  /**
   * Holds the UserSession passed as the fourth argument of provideClientFactory.
   */
  private final Provider<UserSession> connectionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ClientFactoryFactory(AppModule module, Provider<Context> context,
      Provider<PersistentStorage> storage,
      Provider<InternalServerErrorConverter> errorConverter,
      Provider<UserSession> connectionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.context = context;
    this.storage = storage;
    this.errorConverter = errorConverter;
    this.connectionProvider = connectionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClientFactory get() {
    return provide();
  }

  public ClientFactory provide() {
    // Arguments are resolved in the order written. If any provider throws, the providers after it
    // are not called and the module method is never reached.
    return Preconditions.checkNotNull(module.provideClientFactory(context.get(), storage.get(), errorConverter.get(), connectionProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientFactory> create(AppModule module,
      Provider<Context> context, Provider<PersistentStorage> storage,
      Provider<InternalServerErrorConverter> errorConverter,
      Provider<UserSession> connectionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ClientFactoryFactory(module, context, storage, errorConverter, connectionProvider, analyticsProvider);
  }
}
