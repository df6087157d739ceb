/*
 * Maps between the network wallet model NWWallet and the app Wallet in both directions. Inbound,
 * the required scalar fields pass through getOrDie with their field name and are converted to the
 * app's numeric types. Nested ranks and the current rank are handed to RankConverter and
 * CurrentRankConverter. A rank that throws XException.ConvertException is logged and left out, so
 * one bad rank shortens the list instead of failing the whole wallet. A current rank that fails
 * becomes null. Outbound, the same tolerance applies, and name and logoImageUrl are not passed to
 * NWWallet.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.network.NWWallet
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

object WalletConverter {
    private const val TAG = "WalletConverter"

    fun fromNetwork(source: NWWallet): Wallet {
        return source.run {
            Wallet(
                currentRankName = currentRankName,
                bonusPercentage = bonusPercentage.getOrDie("bonusPercentage").toDouble(),
                balance = balance.getOrDie("balance").toInt(),
                promoBonusBalance = promoBonusBalance.getOrDie("promoBonusBalance").toLong(),
                name = name.getOrDie("name"),
                ranks = ranks?.mapNotNull {
                    // Null entries and entries that throw ConvertException both become null and
                    // are dropped by mapNotNull. A null ranks list falls back to emptyList, so
                    // Wallet always gets a list.
                    try {
                        it?.let { rank -> RankConverter.fromNetwork(rank) }
                    } catch (e: XException.ConvertException) {
                        Timber.tag(TAG).e(e)
                        null
                    }
                } ?: emptyList(),
                currentRank = currentRank?.let {
                    try {
                        CurrentRankConverter.fromNetwork(it)
                    } catch (e: XException.ConvertException) {
                        Timber.e(e)
                        null
                    }
                },
                logoImageUrl = logoImageUrl
            )
        }
    }


    fun toNetwork(source: Wallet): NWWallet {
        // Inside the with block below, this local ranks shadows source.ranks, so the ranks and the
        // current rank are read as first and second.
        val ranks = with(source) { ranks to currentRank }
        return with(source) {
            NWWallet(
                currentRankName = currentRankName,
                bonusPercentage = bonusPercentage,
                balance = balance,
                ranks = ranks.first.mapNotNull {
                    // Here ranks.first is mapped directly without a null check; a rank that fails
                    // is logged and omitted from the outgoing list.
                    try {
                        RankConverter.toNetwork(it)
                    } catch (e: XException.ConvertException) {
                        Timber.tag(TAG).e(e)
                        null
                    }
                },
                currentRank = ranks.second?.let {
                    try {
                        CurrentRankConverter.toNetwork(it)
                    } catch (e: XException.ConvertException) {
                        Timber.e(e)
                        null
                    }
                },
                promoBonusBalance = promoBonusBalance
            )
        }
    }
}
