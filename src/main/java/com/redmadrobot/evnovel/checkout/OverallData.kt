/*
 * Aggregates the checkout total: the pre-overall sum row, the overall sum, visibility flags for
 * the bonus blocks, a BonusesState and the currency.
 */
package com.redmadrobot.evnovel.checkout

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import java.io.Serializable

data class OverallData(
    val orderPreOverallData: OrderSumData,
    val orderSumPreOverall: String,
    val orderSumOverallSum: OrderOverallSumData,
    val shouldShowAnimations: Boolean,
    val earnableBonusesVisible: Boolean,
    val paymentBonusesVisible: Boolean,
    val spasiboNAVisible: Boolean,
    val orderBonusesData: BonusesState,
    val currency: CurrencyInfo,
) : Serializable
