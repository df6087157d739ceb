/*
 * Supplies an IconStore by resolving PersistentStorage, a MapIconsBitmapConverter and a
 * CrashReporter from their providers and passing them to the module's provideMapIconsProvider
 * method. The CrashReporter argument has the type CrashReporterFactory produces. Each get()
 * repeats the lookups and the module call, since no result is kept.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapIconsFactory implements Factory<IconStore> {
  private final AppModule module;

  private final Provider<PersistentStorage> storage;

  private final Provider<MapIconsBitmapConverter> bitmapConverter;

  private final Provider<CrashReporter> crashReporter;

  public MapIconsFactory(AppModule module, Provider<PersistentStorage> storage,
      Provider<MapIconsBitmapConverter> bitmapConverter,
      Provider<CrashReporter> crashReporter) {
    this.module = module;
    this.storage = storage;
    this.bitmapConverter = bitmapConverter;
    this.crashReporter = crashReporter;
  }

  @Override
  public IconStore get() {
    return provide();
  }

  public IconStore provide() {
    // Arguments are resolved left to right, storage first and crashReporter last. A null IconStore
    // from the module raises a NullPointerException with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(module.provideMapIconsProvider(storage.get(), bitmapConverter.get(), crashReporter.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IconStore> create(AppModule module,
      Provider<PersistentStorage> storage,
      Provider<MapIconsBitmapConverter> bitmapConverter,
      Provider<CrashReporter> crashReporter) {
    return new MapIconsFactory(module, storage, bitmapConverter, crashReporter);
  }
}
