/*
 * Supplies a RateInfoStore built by StorageModule.provideStorageRepository from the
 * PersistentStorage drawn from persistentStorageProvider. get() forwards to
 * provideSettingsStore(), and no result is kept, so each call fetches the storage and runs the
 * module again.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.repository2.RateInfoStore;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<RateInfoStore> {
  private final StorageModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  public SettingsStoreFactory(StorageModule module,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override public RateInfoStore get() {
    return provideSettingsStore();
  }

  public RateInfoStore provideSettingsStore() {
    // A null module result throws a NullPointerException with the message rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.provideStorageRepository(
                persistentStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateInfoStore> create(StorageModule module,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new SettingsStoreFactory(module, persistentStorageProvider);
  }
}
