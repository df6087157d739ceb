/*
 * Creates a MarkerCache through MapModule from a Context, a ResourceProvider and an IconGenerator,
 * all resolved only when get() runs. The stored providers are read in the order context,
 * resources, icon generator, matching the module method's parameters.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.utils.IconGenerator;
import ru.evnovel.guestapp.utils.MarkerCache;

public final class MapModule_ProvideMarkerCacheFactory implements Factory<MarkerCache> {
  private final MapModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<IconGenerator> iconGeneratorProvider;

  public MapModule_ProvideMarkerCacheFactory(MapModule module, Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<IconGenerator> iconGeneratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.iconGeneratorProvider = iconGeneratorProvider;
  }

  @Override
  public MarkerCache get() {
    // A null MarkerCache from the module is stopped here with a NullPointerException instead of
    // being injected. Each call asks the module again and keeps no result.
    return Preconditions.checkNotNull(module.provideMarkerCache(contextProvider.get(), resourceManagerProvider.get(), iconGeneratorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkerCache> create(MapModule module, Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<IconGenerator> iconGeneratorProvider) {
    return new MapModule_ProvideMarkerCacheFactory(module, contextProvider, resourceManagerProvider, iconGeneratorProvider);
  }
}
