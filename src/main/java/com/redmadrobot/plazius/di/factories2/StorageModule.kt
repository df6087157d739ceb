package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.plazius.repository2.RateInfoStore
import com.redmadrobot.plazius.model.storage.PersistentStorage
import com.redmadrobot.plazius.repository.RateInfoStorage

class StorageModule {

    /**
     * Rate info is kept in persistent storage, so it outlives the process.
     */
    fun provideStorageRepository(persistentStorage: PersistentStorage): RateInfoStore =
        RateInfoStorage(persistentStorage)

}
