/*
 * Refund row; refundSum is the last card or wallet refund, bonusRefund the summed bonus refunds,
 * each null if none.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class RefundItem(
    val refundSum: Int?,
    val bonusRefund: Int?,
    val currency: CurrencyInfo
) : DisplayableItem
