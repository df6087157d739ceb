/*
 * Serializable rank record holding its name, bonus percentage, accumulation threshold and position
 * index.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class Rank(
    val rankName: String?,
    val bonusPercentage: Double,
    val accumulateToAchieve: Int,
    val index: Int
) : Serializable
