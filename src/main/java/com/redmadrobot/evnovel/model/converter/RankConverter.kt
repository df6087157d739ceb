/*
 * Maps Rank to and from its network form field by field.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.evnovel.model.network.NWRank

object RankConverter {

    fun fromNetwork(source: NWRank): Rank =
        Rank(
            source.rankName,
            source.bonusPercentage.getOrDie("bonusPercentage").toDouble(),
            source.accumulateToAchieve.getOrDie("accumulateToAchieve").toInt(),
            source.index.getOrDie("index").toInt()
        )

    fun toNetwork(source: Rank): NWRank =
        NWRank(
            source.rankName,
            source.bonusPercentage,
            source.accumulateToAchieve,
            source.index
        )

}
