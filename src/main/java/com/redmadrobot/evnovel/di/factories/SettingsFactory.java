/*
 * Supplies a Callback from the module's no-argument provideLocationPermissions method and throws a
 * NullPointerException if that method returns null. The class stores only the module, so each
 * get() calls that method again.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.location.Callback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<Callback> {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Callback get() {
    return provide();
  }

  public Callback provide() {
    return Preconditions.checkNotNull(module.provideLocationPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Callback> create(AppModule module) {
    return new SettingsFactory(module);
  }
}
