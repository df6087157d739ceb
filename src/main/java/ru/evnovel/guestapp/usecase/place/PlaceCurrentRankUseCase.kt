/*
 * Loads an organization with its wallet and pairs it with the guest's current rank and accumulated
 * cashback. The cashback is divided by the currency's centsCount. A missing wallet, rank list or
 * current rank gives a null rank, while request failures become Left.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.rank.getRankType
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.PlaceCurrentRank

class PlaceCurrentRankUseCase(private val organizationRepository: OrganizationDetailsApi) {

    private val placeRankMapper: (
        OrganizationWithWallet
    ) -> Pair<OrganizationWithWallet, PlaceCurrentRank?> =
        { organizationWithWallet ->
            Pair(
                organizationWithWallet,
                processDataRankList(
                    organizationWithWallet.wallet,
                    organizationWithWallet.organization.currency
                )
            )
        }

    fun getPlaceWithCurrentRankData(organizationId: String): Single<Either<Throwable, Pair<OrganizationWithWallet, PlaceCurrentRank?>>> =
        organizationRepository.getOrganizationWithWallet(organizationId)
            .mapResult({ placeRankMapper(it).right() }, { it.left() })

    private fun processDataRankList(wallet: Wallet?, info: CurrencyInfo): PlaceCurrentRank? {
        return wallet?.let {
            // The current rank is the first rank whose getRankType against wallet.currentRank is
            // CURRENT; no match yields null.
            val currentRank = wallet.ranks?.firstOrNull {
                it.getRankType(wallet.currentRank) == RankType.CURRENT
            }
            // Sums accumulateToAchieve over every rank whose index is at most the current one; for
            // example, ranks needing 0, 1000 and 2000 with the current index at 1 give 1000.
            currentRank?.let { rank ->
                val totalCashback = wallet.ranks.fold(0) { acc, newRank ->
                    acc + if (newRank.index <= rank.index) newRank.accumulateToAchieve else 0
                }
                // Converts the summed amount using centsCount, for example 1500 with centsCount
                // 100 gives 15.
                val calculatedTotalCashback = totalCashback / info.centsCount
                PlaceCurrentRank(rank, calculatedTotalCashback, info)
            }
        }
    }
}
