/*
 * Answers organization detail requests for the signed-in user. Each public method wraps its
 * request in makeAuthRequestSingle, which supplies the user id, and maps the network result
 * through this package's stateless converters. getNearestOrganization chains three steps: it
 * fetches the nearest organization with its wallet, loads that organization's campaigns and gifts
 * together, and merges everything into a FullOrganization.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single

class OrganizationRepository(
    private val apiHolder: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), OrganizationDetailsApi {

    /**
     * This field is only an alias for the OrganizationCombiner singleton and holds no state.
     */
    private val organizationCombiner = OrganizationCombiner

    override fun getOrganizationInfo(organizationGuid: String): Single<OrganizationInfo> {
        // Only this method adds applyIoToMain; the other methods return their Single without it.
        return makeAuthRequestSingle { userId ->
            apiHolder.provide().getOrganizationInfo(organizationGuid, userId)
                .map { OrganizationInfoConverter.fromNetwork(it) }
                .applyIoToMain()
        }
    }

    override fun getOrganizationWithWallet(organizationId: String): Single<OrganizationWithWallet> {
        return makeAuthRequestSingle { userId ->
            apiHolder.provide().getOrganisationInfoWithWallet(organizationId, userId)
                .map(ObjectConverterMapper)
        }
    }

    override fun getCampaignsAndGifts(organizationId: String): Single<Pair<List<MarketingCampaign>, List<Gift>>> {
        return makeAuthRequestSingle { userId ->
            Single.zip(
                fetchMarketingCampaigns(userId, organizationId),
                fetchGifts(userId, organizationId),
                CampaignsAndGiftsCombiner
            )
        }
    }

    override fun getOrganizationCampaigns(organizationId: String): Single<List<MarketingCampaign>> {
        return makeAuthRequestSingle { userId ->
            fetchMarketingCampaigns(userId, organizationId)
        }
    }

    override fun getNearestOrganization(latitude: Double?, longitude: Double?): Single<FullOrganization> {
        return makeAuthRequestSingle { userId ->
            fetchNearbyOrganisation(userId, latitude, longitude).flatMap {
                // This goes through the public method, so the inner request is wrapped in
                // makeAuthRequestSingle a second time.
                getCampaignsAndGifts(it.organization.id)
                    .map { t -> organizationCombiner.apply(it, t) }
            }
        }
    }

    private fun fetchNearbyOrganisation(
        userId: String, latitude: Double?, longitude: Double?
    ): Single<OrganizationWithWallet> {
        // Sends 0 and 1 as the numeric arguments, and the mapper keeps only the first element of
        // the list that comes back.
        return apiHolder.provide().getNearbyOrganisationList(userId, 0, 1, latitude, longitude)
            .map(OrganizationWithWalletMapper)
    }

    private fun fetchMarketingCampaigns(userId: String, organizationId: String): Single<List<MarketingCampaign>> {
        // Only QUERY_LIMIT and 0 are sent, and no further pages are requested.
        return apiHolder.provide().getMarketingCampaigns(organizationId, userId, QUERY_LIMIT, 0)
            .map(CampaignsConverter)
    }

    private fun fetchGifts(userId: String, organizationId: String): Single<List<Gift>> {
        return apiHolder.provide().getGiftsForOrganization(userId, organizationId)
            .map(GiftsConverter)
    }

    companion object {
        private const val QUERY_LIMIT = 50
    }

}
