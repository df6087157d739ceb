/*
 * Hands out the DataCache keyed by Long with Compilation values, created by
 * CacheModule.createCompilationCache with no other inputs.
 */
package com.redmadrobot.plazius.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.storage.DataCache;

public final class CompilationCacheFactory implements Factory<DataCache<Long, Compilation>> {
  private final CacheModule module;

  public CompilationCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public DataCache<Long, Compilation> get() {
    return provideCompilationCache();
  }

  public DataCache<Long, Compilation> provideCompilationCache() {
    // Each call asks the module again, so whether callers share one cache depends on the module or
    // the graph's scoping. A null cache throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createCompilationCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataCache<Long, Compilation>> create(CacheModule module) {
    return new CompilationCacheFactory(module);
  }
}
