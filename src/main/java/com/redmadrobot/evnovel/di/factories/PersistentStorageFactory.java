/*
 * Provides the PersistentStorage binding to Dagger by calling AppModule.providePersistentStorage
 * with a GsonFactory, a ResourceProvider and a CrashReporter. Several other factories in this
 * package take a PersistentStorage provider as input. This one keeps no instance, so whether they
 * receive one shared storage is decided by the module method, not here.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class PersistentStorageFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.model.storage.PersistentStorage> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider;

  private final Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider;

  private final Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider;

  /**
   * Only stores the three providers, and none of them is called until provide.
   */
  public PersistentStorageFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.settingsProvider = settingsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public com.redmadrobot.evnovel.model.storage.PersistentStorage get() {
    return provide();
  }

  public com.redmadrobot.evnovel.model.storage.PersistentStorage provide() {
    // The argument order is GsonFactory, ResourceProvider, CrashReporter. A failure in an earlier
    // provider skips the later ones and the module call, and a null storage throws
    // NullPointerException with the message in this call.
    return dagger.internal.Preconditions.checkNotNull(module.providePersistentStorage(gsonFactoryProvider.get(), settingsProvider.get(), crashReporterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor.
   */
  public static dagger.internal.Factory<com.redmadrobot.evnovel.model.storage.PersistentStorage> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider, Provider<com.redmadrobot.plazius.push.ResourceProvider> settingsProvider, Provider<com.redmadrobot.evnovel.model.analytics.CrashReporter> crashReporterProvider) {
    return new PersistentStorageFactory(module, gsonFactoryProvider, settingsProvider, crashReporterProvider);
  }
}
