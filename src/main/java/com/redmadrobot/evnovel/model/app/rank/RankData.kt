/*
 * Bundles one rank with the user's current rank (or null), its computed relation to that rank,
 * balance, currency and progress figures. It is a list item that can also be serialized.
 */
package com.redmadrobot.evnovel.model.app.rank

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.CurrentRank
import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import java.io.Serializable

/**
 * Java serialization of an instance only succeeds if every property type is also serializable.
 */
class RankData(
    val rank: Rank,
    val currentRank: CurrentRank?,
    val rankType: RankType,
    val accumulateToAchieve: Int?,
    val balance: Int,
    val currency: CurrencyInfo,
    val rankPercent: Int,
    val accumulateToAchieveOverall: Int
) : DisplayableItem, Serializable
