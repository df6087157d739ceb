/*
 * Creates a HintStore, exposed as OnboardingStorage, from the resource provider and persistent
 * storage, and each call makes a new store.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.plazius.repository.HintStore

class ResourceModule {
    fun createResourceRepository(
        resourceManager: com.redmadrobot.plazius.push.ResourceProvider,
        storage: com.redmadrobot.evnovel.model.storage.PersistentStorage
    ): com.redmadrobot.evnovel.repository2.OnboardingStorage {
        return HintStore(resourceManager, storage)
    }
}
