/*
 * Loads one page of marketing campaigns, each paired with its organization, for the signed-in
 * user, and converts every network item into the app model.
 */
package ru.evnovel.guestapp.business_logic.campaign

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository

class CampaignsListDataRepository(
    val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder),
    CampaignsListRepository {

    /**
     * limit and offset select the page; lat and lon may be null and go to the API unchanged, and
     * the call takes offset before limit.
     */
    override fun loadCampaignsList(
        limit: Int,
        offset: Int,
        lat: Double?,
        lon: Double?,
        isOnMap: Boolean
    ): Single<List<MarketingCampaignWithOrganization>> {
        // The network list is flattened into single items so each is converted on its own, then
        // toList gathers them back in their original order into one Single; an empty page gives an
        // empty list.
        return makeAuthRequestSingle { user ->
            api.provide().getMarketingCampaignWithOrganizationList(user, offset, limit, lat, lon)
                .toObservable()
                .flatMapIterable { it }
                .map { MarketingCampaignsConverter.fromNetwork(it) }
                .toList()
        }
    }
}
