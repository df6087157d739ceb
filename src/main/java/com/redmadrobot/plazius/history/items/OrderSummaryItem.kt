/*
 * Totals row; each nullable field is null when no matching transaction had a sum.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class OrderSummaryItem(
    val fullSum: Int,
    val bonusPayment: Int?,
    val bonusAccrual: Int?,
    val tips: Int?,
    val currency: CurrencyInfo
) : DisplayableItem {

    /**
     * Adds back the bonus, treating null as 0: fullSum 150 with bonusPayment 150 gives 300.
     */
    val amountToPay: Int
        get() = fullSum + (bonusPayment ?: 0)
}
