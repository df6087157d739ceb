/*
 * Displayable total row that pairs a whole-number amount with its currency for a split order.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class SplitOrderUserChosenOverallItem(
    val totalAmount: Int,
    val currencyInfo: CurrencyInfo
) : DisplayableItem
