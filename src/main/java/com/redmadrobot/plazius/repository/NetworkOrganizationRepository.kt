/*
 * Serves paged organization search for one network, identified by networkGuid, for the signed-in
 * user. A request cache keyed by the caller's coordinates decides, per page and page size, whether
 * a cached or a fresh response is used. The shared executeWithCache helper runs the API call and
 * converts the response. A successful result is written back into the cache under the same
 * coordinates.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.repository2.OrganizationSearchApi
import com.redmadrobot.evnovel.extensions.RequestCache
import com.redmadrobot.plazius.extensions.executeWithCache
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single

class NetworkOrganizationRepository(val apiHolder: ApiHolder<Api>,
                                    private val storage: PersistentStorage,
                                    private val networkGuid: String,
                                    authHolder: UserSession) : BaseRepository(authHolder), OrganizationSearchApi {

    /**
     * Shared by all searches on this repository. It holds cached pages together with the
     * coordinates they were loaded for, so a change of location or a refresh can lead to a fresh
     * request instead of the cached one.
     */
    @Volatile
    private var coordinatesSubject =
            RequestCache<Coordinates?>()

    override fun searchOrganizations(page: Int,
                                     pageSize: Int,
                                     latitude: Double?,
                                     longitude: Double?,
                                     refresh: Boolean): Single<List<OrganizationInfo>> {
        // Without a stored user id no request is built, and the caller gets the authorization
        // error single.
        val userId = storage.secureStorage().userId
        return if (userId == null) processAuthorizationErrorSingle() else {
            val coordinates = Coordinates.of(latitude, longitude)
            // The page size serves as the cache identity and the page number as the page id. The
            // current coordinates are the key to compare against, and refresh forces the fresh
            // source.
            val cachedResult: RequestCache.RequestCachedResult<Coordinates?> = coordinatesSubject
                    .entry(
                            cacheIdentity = pageSize,
                            pageId = page,
                            newKey = coordinates,
                            refreshCache = refresh
                    )
            // The producer gets its page and page size from executeWithCache, not from this
            // method's arguments. Latitude and longitude are still taken from the call. A null
            // result from the helper also falls back to the authorization error.
            executeWithCache(
                    identityTag = TAG,
                    emptyDataStub = emptyList(),
                    cachedRequestSingle = cachedResult.cachedSource,
                    freshRequestSingle = cachedResult.freshSource,
                    converter = { response -> OrganizationInfoConverter.fromNetwork(response) },
                    singleProducer = { page_, pageSize_ ->
                        apiHolder
                                .provide()
                                .getOrganizationsOfNetwork(
                                        guid = networkGuid,
                                        userId = userId,
                                        page = page_,
                                        pageSize = pageSize_,
                                        latitude = latitude,
                                        longitude = longitude
                                )
                    },
                    onSuccessAction = { coordinatesSubject.updateCache(it, coordinates) }
            ) ?: processAuthorizationErrorSingle()
        }
    }

    companion object {
        /**
         * Passed to executeWithCache as its identity tag.
         */
        private const val TAG = "NetworkDataRepository"
    }
}
