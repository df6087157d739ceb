/*
 * Diffs order summary lists that mix currency, spacer, divider and order rows. Identity is decided
 * per type, and rows of different types never match. Content is compared with equals.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.checkin2.CurrencyItem
import com.redmadrobot.plazius.ui.placeholder.DividerItem
import com.redmadrobot.plazius.ui.placeholder.SpacerItem
import com.redmadrobot.evnovel.model.app.OrderItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class OrderItemsDiffCallback(
        private val oldItems: List<DisplayableItem>,
        private val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            old is CurrencyItem && new is CurrencyItem -> old.sum == new.sum
            // All spacers match each other, and so do all dividers, so DiffUtil pairs them by
            // position order.
            old is SpacerItem && new is SpacerItem -> true
            old is DividerItem && new is DividerItem -> true
            // Quantity and total price are part of identity. Changing the quantity of [Tea ×1] to
            // [Tea ×2] is therefore a remove plus an insert rather than an in-place change.
            old is OrderItem && new is OrderItem ->
                old.quantity == new.quantity && old.name == new.name && old.totalPrice == new.totalPrice
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
}
