/*
 * Supplies a PushController to Dagger through AppModule.provideNotificationsSettings, which
 * receives a PersistentStorage and a LocationPermissions. Both come from providers that are read
 * on each request, and the returned controller is checked for null before it is handed out.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class NetworkStorageFactory implements dagger.internal.Factory<com.redmadrobot.plazius.push.PushController> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider;

  /**
   * Yields the LocationPermissions given as the module's second argument.
   */
  private final Provider<com.redmadrobot.plazius.permissions.LocationPermissions> networkSourceProvider;

  public NetworkStorageFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.plazius.permissions.LocationPermissions> networkSourceProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.networkSourceProvider = networkSourceProvider;
  }

  @Override
  public com.redmadrobot.plazius.push.PushController get() {
    return provide();
  }

  public com.redmadrobot.plazius.push.PushController provide() {
    // Storage is resolved before LocationPermissions. If either provider throws, no module call
    // happens, and a null controller becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideNotificationsSettings(storageProvider.get(), networkSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static dagger.internal.Factory<com.redmadrobot.plazius.push.PushController> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.evnovel.model.storage.PersistentStorage> storageProvider, Provider<com.redmadrobot.plazius.permissions.LocationPermissions> networkSourceProvider) {
    return new NetworkStorageFactory(module, storageProvider, networkSourceProvider);
  }
}
