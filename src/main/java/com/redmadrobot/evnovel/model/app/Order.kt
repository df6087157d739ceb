/*
 * Serializable snapshot of an order, with its items, sums, table, waiter and status. getCurrency
 * picks the currency used by the most items.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

import java.io.Serializable

data class Order(
    val orderId: String,
    val organizationId: String,
    val waiter: String?,
    val tableNumber: Int?,
    val orderItems: List<OrderItem>,
    val orderSumToPay: Int,
    val orderFullSum: Int,
    val status: OrderStatus
) : Serializable {

    /**
     * Groups items by currency name and takes the largest group. For example, two RUB items and
     * one USD item give RUB. On a tie, the currency seen first wins, and a null name can win. If
     * there are no items, first() throws.
     */
    fun getCurrency(getCurrencyByName: (String?) -> CurrencyInfo): CurrencyInfo {
        val currencyName = orderItems
            .groupBy { it.currencyName }
            .map { it.value.size to it.key }
            .sortedByDescending { it.first }
            .map { it.second }
            .first()
        return getCurrencyByName(currencyName)
    }


}
