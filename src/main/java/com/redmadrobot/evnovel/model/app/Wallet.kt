/*
 * Holds a wallet's bonus balances, ranks and branding as a Serializable value.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.Url
import java.io.Serializable

data class Wallet(
    val currentRankName: String?,
    val bonusPercentage: Double,
    val balance: Int,
    val promoBonusBalance: Long,
    val ranks: List<Rank>,
    val currentRank: CurrentRank?,
    val name: String,
    val logoImageUrl: Url?
) : Serializable {

    companion object {
        /**
         * Lazily built empty wallet: zero amounts, no ranks, blank name and null optional fields.
         */
        val NULL by lazy { Wallet(null, 0.0, 0, 0, listOf(), null, "", null) }
    }
}
