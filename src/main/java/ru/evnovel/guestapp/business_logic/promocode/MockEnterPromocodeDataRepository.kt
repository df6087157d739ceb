/*
 * Stands in for the promocode repository with the same constructor and interface. Campaign lookup
 * still goes to the real network API, but activation never calls the server and always reports
 * success. As in the network repository, each successful activation adds the campaign id to the
 * in-memory cache. The getter and the clear method read and wipe that cache.
 */
package ru.evnovel.guestapp.business_logic.promocode

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.model.converter.promocode.PromocodeCampaignsListDataConverter
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.storage.DataCache

class MockEnterPromocodeDataRepository(
    val api: ApiHolder<Api>,
    val inMemoryCache: DataCache<String, Boolean>,
    authHolder: UserSession
) : BaseRepository(authHolder), EnterPromocodeRepository {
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
        // Always succeeds after a one-second delay
        return makeAuthRequestSingle { user ->
            Single.just(ActivateCampaignResult.Success as ActivateCampaignResult)
                .delay(1, TimeUnit.SECONDS)
                .doOnSuccess {
                    // This runs only after the delay, so the id appears in getActivatedCampaignIds
                    // once the one-second wait has passed.
                    inMemoryCache.put(key = campaignId, value = true)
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
