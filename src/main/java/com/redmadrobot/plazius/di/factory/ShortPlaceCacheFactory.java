/*
 * Supplies the DataCache mapping Long to ShortPlace, obtained from
 * CacheModule.createShortPlaceCache with no other inputs.
 */
package com.redmadrobot.plazius.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.storage.DataCache;

public final class ShortPlaceCacheFactory implements Factory<DataCache<Long, ShortPlace>> {
  private final CacheModule module;

  public ShortPlaceCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public DataCache<Long, ShortPlace> get() {
    return provideShortPlaceCache();
  }

  public DataCache<Long, ShortPlace> provideShortPlaceCache() {
    // Every get() calls the module again, so a single shared cache depends on its scoping. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createShortPlaceCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataCache<Long, ShortPlace>> create(CacheModule module) {
    return new ShortPlaceCacheFactory(module);
  }
}
