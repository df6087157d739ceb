/*
 * Supplies a GsonFactory from the module's no-argument provideGsonFactory method and throws a
 * NullPointerException if that method returns null. Because nothing is stored, every get() calls
 * the module again. ApiFactoryFactory takes a GsonFactory provider as its second dependency.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.network.GsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactoryFactory implements Factory<GsonFactory> {
  private final AppModule module;

  public GsonFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GsonFactory get() {
    return provide();
  }

  public GsonFactory provide() {
    return Preconditions.checkNotNull(module.provideGsonFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonFactory> create(AppModule module) {
    return new GsonFactoryFactory(module);
  }
}
