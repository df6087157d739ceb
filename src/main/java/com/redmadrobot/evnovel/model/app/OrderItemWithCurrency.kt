/*
 * Wraps an order item with its currency info as one displayable list entry.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class OrderItemWithCurrency(val item: OrderItem, val currency: CurrencyInfo) : DisplayableItem {
}
