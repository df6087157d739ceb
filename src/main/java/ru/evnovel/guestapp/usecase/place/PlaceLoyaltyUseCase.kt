/*
 * Gathers an organization's loyalty data from several sources into one result. Each source is a
 * Single of Either, and Single.zip waits for all of them before a zipper folds the Eithers with
 * nested flatMap. The first Left, taken in argument order, becomes the result, and the combined
 * value is built only when every part is Right. getLoyaltyData builds a PlaceLoyalty from current
 * rank, campaigns and gifts, coupons and abonements, while getLoyaltyDataOld pairs rank data with
 * repository campaigns and gifts.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right

import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.model.place.PlaceCurrentRank

class PlaceLoyaltyUseCase(
    private val placeCurrentRankUseCase: PlaceCurrentRankUseCase,
    private val placeRankUseCase: PlaceRankUseCase,
    private val marketingCampaignsAndGiftsUseCase: MarketingCampaignsAndGiftsUseCase,
    private val placeCouponUseCase: PlaceCouponUseCase,
    private val placeAbonementUseCase: PlaceAbonementUseCase,
    private val organizationRepository: OrganizationDetailsApi
) {
    /**
     * Folds two Eithers into a Right pair of the rank triple and the campaigns-and-gifts pair. If
     * rank data is Left, that error is returned and the campaigns result is ignored.
     */
    private val organizationInfoZipper = BiFunction {
            placeRankResult: Either<Throwable, Triple<OrganizationWithWallet, List<RankData>, Int>>,
            marketingCampaignsAndGifts: Either<Throwable, Pair<List<MarketingCampaign>, List<Gift>>>
        ->
        placeRankResult.flatMap { placeWithRank ->
            marketingCampaignsAndGifts.flatMap { marketingCampaignsAndGifts->
                Pair(placeWithRank, marketingCampaignsAndGifts).right()
            }
        }
    }

    /**
     * The four requests are zipped, so the result emits once every Single has emitted, and errors
     * are checked in the order rank, campaigns, coupons, abonements.
     */
    fun getLoyaltyData(organizationId: String) =
        Single.zip(
            placeCurrentRankUseCase.getPlaceWithCurrentRankData(organizationId),
            marketingCampaignsAndGiftsUseCase.getMarketingCampaignsAndGifts(organizationId),
            placeCouponUseCase.getCoupons(organizationId),
            placeAbonementUseCase.getAbonements(organizationId),
            placeLoyaltyZipper
        )

    fun getLoyaltyDataOld(organizationId: String) =
        Single.zip(
            placeRankUseCase.getPlaceWithRankData(organizationId),
            getMarketingCampaignsAndGifts(organizationId),
            organizationInfoZipper
        )

    fun getMarketingCampaigns(organizationId: String) =
        organizationRepository.getOrganizationCampaigns(organizationId)

    /**
     * Wraps the two outcomes with right() and left() so the repository result has the Either shape
     * that organizationInfoZipper expects.
     */
    private fun getMarketingCampaignsAndGifts(organizationId: String) =
        organizationRepository.getCampaignsAndGifts(organizationId).mapResult( {it.right()} , {it.left()})

    /**
     * Rank error beats campaigns error, which beats coupons error, which beats abonements error;
     * for example, if coupons and abonements both fail, the coupons error is returned.
     */
    private val placeLoyaltyZipper = Function4 {
            placeRankResult: Either<Throwable, Pair<OrganizationWithWallet, PlaceCurrentRank?>>,
            marketingCampaignsAndGifts: Either<Throwable, Pair<List<MarketingCampaign>, List<ru.evnovel.guestapp.core.model.gift.Gift>>>,
            placeCouponsResult: Either<Throwable, List<Coupon>>,
            placeAbonemeentsResult: Either<Throwable, List<Abonement>>
        ->
        placeRankResult.flatMap { placeWithRank ->
            marketingCampaignsAndGifts.flatMap { marketingCampaignsAndGifts ->
                placeCouponsResult.flatMap { coupons ->
                    placeAbonemeentsResult.flatMap { abonements ->
                        PlaceLoyalty(
                            placeWithRank,
                            marketingCampaignsAndGifts,
                            coupons,
                            abonements
                        ).right()
                    }
                }
            }
        }
    }
}
