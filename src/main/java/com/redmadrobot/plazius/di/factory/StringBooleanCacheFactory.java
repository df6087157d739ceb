/*
 * Supplies a DataCache keyed by String with Boolean values, created by
 * CacheModule.createStringBooleanCache without arguments.
 */
package com.redmadrobot.plazius.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.storage.DataCache;

public final class StringBooleanCacheFactory implements Factory<DataCache<String, Boolean>> {
  private final CacheModule module;

  public StringBooleanCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public DataCache<String, Boolean> get() {
    return provideStringBooleanCache();
  }

  public DataCache<String, Boolean> provideStringBooleanCache() {
    // Called again on every get(); a null cache is refused with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.createStringBooleanCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataCache<String, Boolean>> create(CacheModule module) {
    return new StringBooleanCacheFactory(module);
  }
}
