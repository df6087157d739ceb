/*
 * Holds one item chosen in a split order: its id, name, whole-number cost, currency and modifiers,
 * which may be null.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class SplitOrderUserChosenItem(
    val itemId: Long,
    val itemName: String,
    val itemCost: Int,
    val currencyInfo: CurrencyInfo,
    val modifiers: List<SplitOrderItemModifier>?
) : DisplayableItem
