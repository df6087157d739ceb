/*
 * Fetches marketing campaigns through the API with the current session token and converts network
 * models to app models. Both calls go through makeAuthRequestSingle. With no token, the session is
 * logged out and a NoValidAuthException error is returned without any request. The nearby list is
 * filtered item by item: items that fail conversion are logged and dropped, and campaigns without
 * an organization are left out.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.CampaignApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

class MarketingCampaignRepository(
    val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession
): BaseRepository(authHolder), CampaignApi {

    /**
     * offset and pageSize are forwarded unchanged; null latitude or longitude are also forwarded
     * as they are.
     */
    override fun getNearbyCampaigns(
        offset: Int,
        pageSize: Int,
        latitude: Double?,
        longitude: Double?
    ): Single<List<MarketingCampaignWithOrganizationSafe>> {

        return makeAuthRequestSingle {
            api.provide().getMarketingCampaignWithOrganizationList(
                    it,
                    offset,
                    pageSize,
                    latitude,
                    longitude
                ).map(SafeCampaignListMapper::toSafeList)
        }
    }

    override fun getCampaign(campaignId: String): Single<MarketingCampaign> {
        return makeAuthRequestSingle {
            // Argument order differs from the list call: the campaign id comes first, then the
            // token.
            api.provide().getMarketingCampaign(campaignId, it)
                .map(MarketingCampaignsConverter::fromNetwork)
        }
    }

    private object SafeCampaignListMapper {
        /**
         * Walks the network items in order and collects survivors into a new list, returned as a
         * read-only copy. Example: given 3 items where one throws ConvertException and one has a
         * null organization, the result holds 1 item.
         */
        fun toSafeList(campaignsList: List<NWMarketingCampaignWithOrganization>) = campaignsList.let {
            ArrayList<MarketingCampaignWithOrganizationSafe>().apply {
                it.forEach {
                    try {
                        val item = MarketingCampaignsConverter.fromNetwork(it)
                        val organization = item.organization
                        // Only campaigns with an organization become safe items, because the safe
                        // model is built with a non-null organization.
                        if (organization != null) {
                            add(
                                MarketingCampaignWithOrganizationSafe(
                                    item.marketingCampaign,
                                    organization,
                                    item.network
                                )
                            )
                        }
                    } catch (e: XException.ConvertException) {
                        // Only ConvertException is caught here; any other exception escapes map
                        // and fails the whole Single.
                        Timber.tag("CampaignsDataRepository").e(e)
                    }
                }
            }.toList()
        }
    }

}
