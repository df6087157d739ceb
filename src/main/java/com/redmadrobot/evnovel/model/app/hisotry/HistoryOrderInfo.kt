/*
 * Wraps an order with an optional split flag, its transaction history items, and delivery or
 * pre-order details.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.redmadrobot.evnovel.model.app.Order

import java.io.Serializable

data class HistoryOrderInfo(
    val order: Order,
    val isSplit: Boolean? = null,
    val transactions: List<HistoryItem>? = null,
    val deliveryOrderInfo: DeliveryOrderInfo? = null,
    val preOrderInfo: PreOrderInfo? = null
) : Serializable
