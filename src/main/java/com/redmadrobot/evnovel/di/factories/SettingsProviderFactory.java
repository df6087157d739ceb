/*
 * Exposes the Marker returned by AppModule.provideRemoteConfigManager as a Dagger factory, with no
 * dependencies besides the module.
 */
package com.redmadrobot.evnovel.di.factories;

public final class SettingsProviderFactory implements dagger.internal.Factory<com.redmadrobot.plazius.session.Marker> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  public SettingsProviderFactory(com.redmadrobot.evnovel.di.factories.AppModule module) {
    this.module = module;
  }

  @Override
  public com.redmadrobot.plazius.session.Marker get() {
    return provide();
  }

  public com.redmadrobot.plazius.session.Marker provide() {
    // Calls the module on every request and throws NullPointerException if it returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.redmadrobot.plazius.session.Marker> create(com.redmadrobot.evnovel.di.factories.AppModule module) {
    // Same as the constructor.
    return new SettingsProviderFactory(module);
  }
}
