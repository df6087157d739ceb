/*
 * Supplies a MapStorage by calling the module's provideAppsFlyerRepository method, which takes no
 * arguments, and turns a null result into a NullPointerException. There is no caching, so each
 * get() calls the module again.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.evnovel.repository2.MapStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<MapStorage> {
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MapStorage get() {
    return provide();
  }

  public MapStorage provide() {
    return Preconditions.checkNotNull(module.provideAppsFlyerRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapStorage> create(AppModule module) {
    return new ConfigFactory(module);
  }
}
