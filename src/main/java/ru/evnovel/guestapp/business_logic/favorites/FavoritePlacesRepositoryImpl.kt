/*
 * Keeps the user's favorite places in an in-memory DataCache keyed by idAfisha, plus a timestamp
 * in PersistentStorage recording when the cache was last refilled from the API. getFavorites
 * serves the cache while that timestamp is under an hour old; otherwise loadFavorites pages
 * through the API, rewrites the cache and timestamp, and the result is read back from the cache.
 * Add and remove touch the cache only after the server call succeeds, then report the new cache
 * size to analytics.
 */
package ru.evnovel.guestapp.business_logic.favorites

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.loadAll
import com.redmadrobot.evnovel.extensions.nullIfEmpty
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.FavoritesAddRequest
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Action
import org.joda.time.DateTime
import ru.evnovel.guestapp.model.FavoritePlace
import ru.evnovel.guestapp.model.converter.FavoritesConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class FavoritePlacesRepositoryImpl(
    private val cache: DataCache<Long, ShortPlace>,
    private val persistentStorage: PersistentStorage,
    private val analytics: AnalyticsTracker,
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), FavoritePlacesRepository {

    /**
     * Answers from the cache alone, with no network call, so a place counts as favorite only after
     * a load or add has put it there.
     */
    override fun isFavorite(id: Long): Boolean = cache.get(id) != null

    override fun getFavorites(lat: Double?, lon: Double?, cityId: Int?): Single<List<ShortPlace>> {
        val cacheIfActual = getActualCache()
        // Example: a timestamp 30 minutes old with 3 cached places returns those 3 at once. A
        // stale or missing timestamp triggers a full reload, and the list emitted afterwards is
        // read from the cache, not taken from the network result directly.
        return cacheIfActual?.let {
            Single.just(it)
        } ?: loadFavorites(lat, lon, cityId).toSingle(Callable { cache.getAllasList() })
    }

    private fun getActualCache(): List<ShortPlace>? {
        // Returns null when the timestamp is stale, so the caller falls back to loading.
        return if (favoriteCacheTimeIsActual()) cache.getAllasList().nullIfEmpty() else null
    }

    private fun favoriteCacheTimeIsActual(): Boolean {
        return persistentStorage.storage().favoriteCacheTime?.toLongOrNull()?.let {
            // The timestamp is stored as a string of epoch millis, and a missing or unparsable
            // value counts as stale. Example: stored 1000 and now 3,601,000 gives 3,600,000, which
            // is not below one hour, so the cache is stale.
            System.currentTimeMillis() - it < ONE_HOUR_IN_MILLIS
        } ?: false
    }

    // Loads every page of favorites and replaces the cached ones
    override fun loadFavorites(lat: Double?, lon: Double?, cityId: Int?): Completable = makeAuthRequestCompletable {
        // Requests pages of LIMIT (1000) entries; how pages are requested and combined is left to
        // loadAll.
        loadAll(LIMIT) { limit, offset ->
            api.provide().favoritesAll(lat, lon, cityId, limit, offset)
                .map { it.data }
        }
            .map(FavoritesConverter::fromNetwork)
            .map { favs -> favs.map(FavoritePlace::place) }
            .doOnSuccess { list ->
                cache.clear()
                // The cache is cleared first, so places no longer returned by the server do not
                // linger next to the fresh list.
                persistentStorage.storage().favoriteCacheTime = System.currentTimeMillis().toString()
                cache.putList(ShortPlace::idAfisha, list)
            }
            .ignoreElement()
    }

    override fun removeFromFavorites(id: Long): Single<List<ShortPlace>> = makeAuthRequestSingle {
        api.provide().favoritesDelete(id = id.toString())
            .toSingle(Callable {
                // Removal and analytics run only after the delete completes. The tracked size is
                // counted after removal, and the remaining cache is what the Single emits.
                cache.remove(id)
                analytics.trackEvent(Events.onPlaceDeletedFromFavorites(id, cache.size()))
                cache.getAllasList()
            })
    }

    /**
     * userId comes from makeAuthRequestCompletable and goes into the request together with the
     * place id as a string and the current local time.
     */
    override fun addToFavorites(place: ShortPlace): Completable = makeAuthRequestCompletable { userId ->
        val favoritesAddRequest = FavoritesAddRequest(userId, place.idAfisha.toString(), getCurrentTime())
        api.provide().favoritesAdd(favoritesAddRequest)
            .doOnComplete(Action {
                // The place is cached only after the add completes, so a failed request leaves
                // isFavorite unchanged.
                cache.put(place.idAfisha, place)
                analytics.trackEvent(Events.onPlaceAddedToFavorites(place.idAfisha, cache.size()))
            })
    }

    private fun getCurrentTime(): String {
        // Joda prints the local date-time in ISO form with no zone offset.
        return DateTime.now().toLocalDateTime().toString()
    }

    companion object {
        private const val TAG = "FavoritePlacesRepositoryImpl"
        private const val LIMIT = 1000
        private val ONE_HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
