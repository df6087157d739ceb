/*
 * Builds the favorite places repository from the API, a DataCache of ShortPlace values keyed by
 * Long, persistent storage, analytics and the user session. The function carries no scope
 * annotation.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache

class UserFavoritesModule {

    /**
     * The cache is received rather than created here, so the repository works on exactly the
     * DataCache instance the caller supplies. Anything else holding that instance sees the same
     * entries.
     */
    fun provideFavoritesPlaceRepository(
        api: ApiHolder<Api>,
        cache: DataCache<Long, ShortPlace>,
        persistentStorage: PersistentStorage,
        analytics: AnalyticsTracker,
        authHolder: UserSession,
    ): FavoritePlacesRepository =
        FavoritePlacesRepositoryImpl(
            cache = cache,
            persistentStorage = persistentStorage,
            analytics = analytics,
            api = api,
            authHolder = authHolder
        )
}
