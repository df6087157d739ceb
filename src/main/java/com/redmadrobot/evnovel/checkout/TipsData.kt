package com.redmadrobot.evnovel.checkout

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.TipsVariant
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState

/**
 * Tip position is read through getSafeSelectedTipPosition, which maps -1 to 3 and caps larger
 * values at 3.
 */
data class TipsData(
    val tipsViewState: TipsViewState,
    val tipsWaiterName: String?,
    val selectedTipsPosition: Int,
    val currency: CurrencyInfo,
    val tipsVariants: List<TipsVariant>
)

// -1 means no position selected; falls back to 3, otherwise caps the position at 3
fun TipsData.getSafeSelectedTipPosition(): Int = if (selectedTipsPosition != -1) selectedTipsPosition.coerceAtMost(3) else 3
