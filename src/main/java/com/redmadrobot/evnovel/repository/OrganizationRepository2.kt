/*
 * Serves organization lists through OrganizationWalletApi, running every request inside
 * makeAuthRequestSingle with the user id it supplies. Paged nearby results go through
 * loadConvertedPages: a RequestCache given the request coordinates supplies the page parameters,
 * the lambda fetches a range by offset and limit, OrganizationWithWalletMapper converts it, and
 * the loaded count is recorded back in the cache. Campaign lookups make one call and convert the
 * list with OrganizationInfoListMapper.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.evnovel.extensions.RequestCache
import com.redmadrobot.evnovel.extensions.loadConvertedPages
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single

class OrganizationRepository2(
    private val apiHolder: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), OrganizationWalletApi {
    /**
     * Shared by every paging call, which reads its loading parameters first and records the loaded
     * item count last.
     */
    @Volatile
    private var coordinatesChannel = RequestCache<Coordinates?>()

    override fun getOrganizationsWithWalletPage(
        offset: Int,
        limit: Int,
        latitude: Double?,
        longitude: Double?,
        refresh: Boolean
    ): Single<List<OrganizationWithWallet>> {
        return makeAuthRequestSingle { userId ->
            val currentCoordinates = Coordinates.of(latitude, longitude)
            // The fourth argument is !refresh, so it is true for an ordinary page load and false
            // for a refresh; currentCoordinates may be null, as the cache's type allows.
            val (currentPageInfo, totalItemsCount) =
                coordinatesChannel.obtainLoadingParams(offset, limit, currentCoordinates, !refresh)
            // Starts from an empty list; the fetch lambda takes the offset and limit chosen here
            // and passes the raw latitude and longitude, while the cache gets the combined
            // Coordinates.
            loadConvertedPages(
                TAG,
                listOf(),
                currentPageInfo,
                totalItemsCount,
                OrganizationWithWalletMapper::map,
                { startOffset, endLimit ->
                    apiHolder.provide().getNearbyOrganisationList(
                        userId,
                        startOffset,
                        endLimit,
                        latitude,
                        longitude
                    )
                },
                { itemsCount ->
                    coordinatesChannel.recordOffset(itemsCount, currentCoordinates)
                }
            )
        }
    }

    override fun getOrganizationsByQuery(campaignGuid: String): Single<List<OrganizationInfo>> {
        return makeAuthRequestSingle { userId ->
            apiHolder.provide().getMarketingCampaignNearbyOrganisationList(
                campaignGuid,
                userId = userId
            )
                .map { OrganizationInfoListMapper.map(it) }
        }
    }

    companion object {
        /**
         * Passed to loadConvertedPages on each paged load.
         */
        const val TAG = "OrganizationsListDataRepository"
    }
}
