/*
 * Loads a place's marketing campaigns and gifts together and returns them as one pair. The zipper
 * only pairs the two lists unchanged. Any failure is delivered as an Either Left value instead of
 * an error signal.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.repository.GiftRepository

class MarketingCampaignsAndGiftsUseCase(
    private val organizationRepository: OrganizationDetailsApi,
    private val giftRepository: GiftRepository
) {
    private val marketingCampaignsAndGiftsZipper = BiFunction<List<MarketingCampaign>, List<Gift>, Pair<List<MarketingCampaign>, List<Gift>>> { campaigns: List<MarketingCampaign>, gifts: List<Gift> ->
        Pair(campaigns, gifts)
    }

    /**
     * Single.zip emits only after both sources succeed; if either fails, the combined Single
     * fails, and that Throwable is wrapped as Left by the error lambda.
     */
    fun getMarketingCampaignsAndGifts(placeId: String): Single<Either<Throwable, Pair<List<MarketingCampaign>, List<Gift>>>> {
        return Single.zip(
            organizationRepository.getOrganizationCampaigns(placeId),
            giftRepository.getGifts(placeId),
            marketingCampaignsAndGiftsZipper
        ).mapResult({ it.right() }, { it.left() })
    }
}
