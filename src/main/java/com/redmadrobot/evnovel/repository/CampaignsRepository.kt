/*
 * Serves pages of organizations near optional coordinates for the campaign given by campaignGuid.
 * A request needs a stored user id. Each page's offset and limit first go through
 * coordinatesCache. The page is then loaded and converted by loadConvertedPages with
 * OrganizationInfoMapper, which reports a count back into the same cache.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.repository2.OrganizationListApi
import com.redmadrobot.evnovel.extensions.RequestCache
import com.redmadrobot.evnovel.extensions.loadConvertedPages
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single

class CampaignsRepository(
    private val apiHolder: ApiHolder<Api>,
    private val storage: PersistentStorage,
    private val campaignGuid: String,
    authHolder: UserSession
) : BaseRepository(authHolder), OrganizationListApi {

    /**
     * The repository keeps one cache, which is consulted on every page request and receives each
     * count the loader reports.
     */
    @Volatile
    private var coordinatesCache: RequestCache<Coordinates?> = RequestCache()

    override fun getOrganizationsPage(
        offset: Int,
        limit: Int,
        latitude: Double?,
        longitude: Double?,
        refresh: Boolean
    ): Single<List<OrganizationInfo>> {
        storage.secureStorage().userId?.let { userId ->
            val coordinates = Coordinates.of(latitude, longitude)

            // The caller's offset and limit are not used directly; the values returned in pageInfo
            // drive the load, and a refresh request is passed in as false.
            val pageInfo = coordinatesCache.obtainLoadingParams(offset, limit, coordinates, !refresh)
            val operation = loadConvertedPages(
                tag = "CompaignsDataRepository",
                previousLoadedItems = emptyList(),
                offset = pageInfo.offset,
                limit = pageInfo.limit,
                converter = OrganizationInfoMapper,
                fetcher = { offset: Int, limit: Int ->
                    apiHolder.provide().getMarketingCampaignNearbyOrganisationList(
                        campaignGuid, offset, limit, userId, latitude, longitude
                    )
                },
                corruptedItemProcessor = { newCount -> coordinatesCache.recordOffset(newCount, coordinates) }
            )
            // A null operation falls through to processAuthorizationErrorSingle, which gives the
            // same result as a missing user id.
            operation?.let { return it }
        }

        return processAuthorizationErrorSingle()
    }

    companion object

}
