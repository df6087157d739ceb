/*
 * Describes one order line shown in a split-order list, with its sum, currency, optional modifiers
 * and state flags.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * avatarInfo and modifiers may be null, and each flag and selectionType is set on its own by the
 * builder.
 */
data class SlitOrderListItem(
    val avatarInfo: SplitOrderAvatarInfo?,
    val itemId: Long,
    val orderItemName: String,
    val orderItemSum: Int,
    val currencyInfo: CurrencyInfo,
    val modifiers: List<SplitOrderItemModifier>?,
    val isEnabled: Boolean,
    val isPayed: Boolean,
    val isBinding: Boolean,
    val isClickable: Boolean,
    val selectionType: SelectionType
) : DisplayableItem
