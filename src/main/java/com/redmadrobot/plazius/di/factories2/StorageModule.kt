/*
 * Wraps PersistentStorage into RateInfoStorage, handed out only through the RateInfoStore
 * interface; each call creates a new instance.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.repository2.RateInfoStore
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository.RateInfoStorage

class StorageModule {

    fun provideStorageRepository(persistentStorage: PersistentStorage): RateInfoStore =
        RateInfoStorage(persistentStorage)

}
