/*
 * Looks up campaigns for a promocode through the network API and activates a chosen campaign. It
 * also keeps an in-memory record of which campaigns were activated successfully. Each network call
 * runs inside makeAuthRequestSingle, and responses pass through converters before callers see
 * them. savePromocodeCampaign adds a campaign id to the cache only on a Success result.
 * getActivatedCampaignIds reads those ids back and clearActivatedCampaignIds wipes them.
 */
package ru.evnovel.guestapp.business_logic.promocode

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.request.promocode.ActivatePromocodeCampaignRequest
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.promocode.ActivateCampaignResultConverter
import ru.evnovel.guestapp.model.converter.promocode.PromocodeCampaignsListDataConverter
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.storage.DataCache

class EnterPromocodeDataRepository(
    private val api: ApiHolder<Api>,
    private val inMemoryCache: DataCache<String, Boolean>,
    authHolder: UserSession
) : BaseRepository(authHolder),
    EnterPromocodeRepository {

    override fun getCampaignsByPromocode(
        promocode: String,
        placeId: String?,
        orderId: String?
    ): Single<List<PromocodeCampaign>> {
        return makeAuthRequestSingle { user ->
            api.provide().getCampaignsByPromocode(promocode, placeId, orderId).map {
                PromocodeCampaignsListDataConverter.fromNetwork(it)
            }
        }
    }

    override fun savePromocodeCampaign(
        campaignId: String,
        promocode: String,
        orderId: String?
    ): Single<ActivateCampaignResult> {
        return makeAuthRequestSingle { user ->
            api.provide()
                .activatePromocodeCampaign(
                    promocode,
                    ActivatePromocodeCampaignRequest(campaignId, orderId)
                )
                .map { ActivateCampaignResultConverter.fromNetwork(it.data) }
                .doOnSuccess { result ->
                    when (result) {
                        is ActivateCampaignResult.Success -> inMemoryCache.put(
                            key = campaignId,
                            value = true
                        )
                        else -> {}
                    }
                }
        }
    }

    override fun getActivatedCampaignIds(): Set<String> {
        return inMemoryCache.getAllKeys()
    }

    override fun clearActivatedCampaignIds() {
        inMemoryCache.clear()
    }
}
