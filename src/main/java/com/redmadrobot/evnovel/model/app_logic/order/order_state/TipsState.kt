/*
 * Serializable snapshot of the tips step of an order: display state, chosen tip, wallet payments,
 * sum and currency, plus one check of whether the chosen tip is zero.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.TipsInfo
import com.redmadrobot.evnovel.model.app.WalletPayment
import java.io.Serializable

data class TipsState(
    val tipsViewState: TipsViewState,
    val subtitle: String?,
    val tipsInfo: TipsInfo,
    val selectedTipsData: SelectedTipsData,
    val walletPaymentList: List<WalletPayment>,
    val tipsSum: Int,
    val currency: CurrencyInfo,
    val manual: Boolean?,
    val percentage: Int?
) : Serializable {
    /**
     * Counts both a custom sum of 0 and the predefined variant at position 0 as zero, so picking
     * position 0 gives the same answer as entering 0.
     */
    fun zeroTipsSelected(): Boolean {
        return when (selectedTipsData) {
            is SelectedTipsData.Custom -> selectedTipsData.sum == 0
            is SelectedTipsData.Predefined -> selectedTipsData.position == 0
        }
    }

    companion object {
        const val MAX_PREDEFINED_TIP_VARIANTS_COUNT = 3
        const val CUSTOM_SUM_POSITION = 3
        const val MAX_INDEX = 3
        const val CUSTOM_VARIANT_INDEX = -1
    }
}
