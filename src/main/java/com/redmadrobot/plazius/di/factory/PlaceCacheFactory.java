/*
 * Hands out the DataCache mapping PlaceId to Place, created by CacheModule.createPlaceCache
 * without any further inputs.
 */
package com.redmadrobot.plazius.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.storage.DataCache;

public final class PlaceCacheFactory implements Factory<DataCache<PlaceId, Place>> {
  private final CacheModule module;

  public PlaceCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public DataCache<PlaceId, Place> get() {
    return providePlaceCache();
  }

  public DataCache<PlaceId, Place> providePlaceCache() {
    // The module is called on every get(), so sharing one cache rests on its scoping. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPlaceCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataCache<PlaceId, Place>> create(CacheModule module) {
    return new PlaceCacheFactory(module);
  }
}
