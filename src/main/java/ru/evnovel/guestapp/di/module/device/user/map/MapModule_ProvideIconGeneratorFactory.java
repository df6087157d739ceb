/*
 * Produces an IconGenerator by handing a Context from the injected provider to
 * MapModule.provideIconGenerator and rejecting a null result.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import ru.evnovel.guestapp.utils.IconGenerator;

public final class MapModule_ProvideIconGeneratorFactory implements Factory<IconGenerator> {
  private final MapModule module;

  private final Provider<Context> contextProvider;

  public MapModule_ProvideIconGeneratorFactory(MapModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IconGenerator get() {
    // The Context is fetched on every call; a null IconGenerator raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideIconGenerator(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IconGenerator> create(MapModule module, Provider<Context> contextProvider) {
    return new MapModule_ProvideIconGeneratorFactory(module, contextProvider);
  }
}
