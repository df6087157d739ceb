/*
 * Turns presenter inputs into ShowAboutData actions. Rank triples go through
 * PlaceRankDataProducer, while plain PlaceAboutType values choose a title string and fixed items
 * from PlaceAboutDataProducer. JvmName keeps the Java-facing class name PlaceAboutScreenActionKt.
 */
@file:JvmName("PlaceAboutScreenActionKt")

package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.extensions.reservationUseCase
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.producer.PlaceAboutDataProducer
import ru.evnovel.guestapp.ui.producer.PlaceRankDataProducer
import ru.evnovel.meyramgroup.R

/**
 * The triple holds the organization with wallet, the rank list and an Int that is passed on as the
 * producer's fourth argument. The confirmation value is null when there is no wallet or no current
 * rank, and a null currency symbol becomes an empty string.
 */
fun Triple<OrganizationWithWallet, List<RankData>, Int>.toPlaceAboutScreenAction(
    resourceManager: ResourceProvider
) =
    PlaceAboutScreenAction.ShowAboutData(
        title = resourceManager.getString(R.string.place_about_rank_toolbar_label),
        aboutData = PlaceRankDataProducer.produceRanksData(
            first.organization.currency,
            first.wallet?.currentRank?.confirmation,
            second,
            third,
            { currencyInfo ->
                currencyInfo.reservationUseCase(resourceManager) ?: ""
            },
            resourceManager
        )
    )


/**
 * Each enum constant maps to its own title resource and description producer; with no else branch,
 * any added constant needs a branch here.
 */
fun PlaceAboutType.toPlaceAboutScreenAction(resourceManager: ResourceProvider): PlaceAboutScreenAction =
    when (this) {
        PlaceAboutType.BONUSES -> {
            PlaceAboutScreenAction.ShowAboutData(
                title = resourceManager.getString(R.string.place_about_bonuses_toolbar_label),
                aboutData = PlaceAboutDataProducer.getBonusesAboutDescription(resourceManager)
            )
        }
        PlaceAboutType.COUPON -> {
            PlaceAboutScreenAction.ShowAboutData(
                title = resourceManager.getString(R.string.place_about_coupons_toolbar_label),
                aboutData = PlaceAboutDataProducer.getCouponsAboutDescription(resourceManager)
            )
        }
        PlaceAboutType.RANK -> {
            PlaceAboutScreenAction.ShowAboutData(
                title = resourceManager.getString(R.string.place_about_rank_toolbar_label),
                aboutData = PlaceAboutDataProducer.getRankAboutDescription(resourceManager)
            )
        }
    }
