/*
 * Turns an organization with its wallet into per-rank display data plus the list position of the
 * guest's current rank. Both public entry points run the same placeRankMapper. One fetches by id
 * from OrganizationDetailsApi and wraps the outcome in Either; the other maps an object that is
 * already loaded. The mapper passes the wallet and the organization's currency to
 * processDataRankList and flattens the resulting pair into a Triple.
 */
package ru.evnovel.guestapp.usecase.place

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.getRankType
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import io.reactivex.Single

class PlaceRankUseCase(private val organizationRepository: OrganizationDetailsApi) {

    /**
     * The first lambda given to mapResult wraps the mapped triple as Right and the second wraps
     * the throwable as Left, so failures come back as values.
     */
    fun getPlaceWithRankData(organizationId: String): Single<Either<Throwable, Triple<OrganizationWithWallet, List<RankData>, Int>>> {
        return organizationRepository.getOrganizationWithWallet(organizationId)
            .mapResult({ placeRankMapper(it).right() }, { it.left() })
    }

    fun getPlaceWithRankData(organizationWithWallet: OrganizationWithWallet): Single<Triple<OrganizationWithWallet, List<RankData>, Int>> {
       return Single.just(organizationWithWallet).map(placeRankMapper)
    }

    private fun processDataRankList(wallet: Wallet?, info: CurrencyInfo): Pair<List<RankData>, Int> {
        val ranks = wallet?.ranks
        // Stays -1 when the wallet or its rank list is null, or when no rank is CURRENT. If
        // several ranks are CURRENT, the last one wins.
        var index = -1
        return (if (wallet != null && ranks != null) {
            var cnt = 0
            ranks.map {
                val type = it.getRankType(wallet.currentRank)
                // True only for the final element, which has no next rank to measure against and
                // is therefore shown as 100 percent.
                val lastRank = ranks.size <= cnt + 1

                var ra = wallet.currentRank?.accumulated ?: 0

                // the accumulated amount is capped by what the next rank requires
                if (!lastRank) {
                    // Example: accumulated 150 with a next-rank threshold of 200 keeps ra at 150,
                    // giving 75 percent. Accumulated 250 is capped to 200, giving 100 percent.
                    ra = minOf(accumulateToAchieveNext(it, wallet!!), ra)
                }

                // calculating progress in percent
                val completed = if (lastRank) 100 else (ra * 100f / accumulateToAchieveNext(it, wallet)).toInt()

                val accumulateToAchieve = ranks[it.index].accumulateToAchieve

                if (type == RankType.CURRENT) {
                    index = cnt
                }

                // accumulateToAchieveOverall sums the thresholds of every rank whose index is at
                // most this one's. For example, thresholds 100, 200 and 300 give 100, 300 and 600.
                val rankData = RankData(
                    rank = it,
                    currentRank = wallet.currentRank,
                    rankType = type,
                    accumulateToAchieve = accumulateToAchieve,
                    balance = wallet.balance,
                    currency = info,
                    rankPercent = completed,
                    accumulateToAchieveOverall = ranks.fold(0) { acc, rank ->
                        acc + (if (rank.index <= it.index) rank.accumulateToAchieve else 0)
                    }
                )

                cnt++

                rankData
            }
        } else emptyList()) to index
    }

    private val placeRankMapper: (OrganizationWithWallet) -> Triple<OrganizationWithWallet, List<RankData>, Int> = { organizationWithWallet ->
        (organizationWithWallet to processDataRankList(organizationWithWallet.wallet, organizationWithWallet.organization.currency))
            .let { Triple(it.first, it.second.first, it.second.second) }
    }

    /**
     * Looks up rank.index + 1 in wallet.ranks, so it expects index to match list position. Callers
     * skip it for the last element.
     */
    private fun accumulateToAchieveNext(rank: Rank, wallet: Wallet) =
        wallet.ranks[rank.index+1].accumulateToAchieve
}
