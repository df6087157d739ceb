/*
 * Supplies DataCache instances keyed by place id, Long id or String. Each call returns a separate
 * cache, so only holders of the same returned instance share entries.
 */
package com.redmadrobot.plazius.di.factory

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.storage.DataCache

class CacheModule() {
    fun createPlaceCache(): DataCache<PlaceId, Place> {
        return DataCache()
    }

    fun createCompilationCache(): DataCache<Long, Compilation> {
        return DataCache()
    }

    fun createShortPlaceCache(): DataCache<Long, ShortPlace> {
        return DataCache()
    }

    fun createStringBooleanCache(): DataCache<String, Boolean> {
        return DataCache()
    }
}
