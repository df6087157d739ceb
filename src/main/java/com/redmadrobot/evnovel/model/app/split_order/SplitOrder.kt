/*
 * Serializable split order holding a root user, status, optional sub-order id, user ids and items.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

import java.io.Serializable

data class SplitOrder(
    val rootUserId: String,
    val status: OrderStatus,
    val subOrderId: String? = null,
    val users: List<String>,
    val items: List<SplitOrderItem>
) : Serializable {
    companion object {
        /**
         * Empty placeholder with a blank root id, CLOSED status and no users or items, built once
         * on first access.
         */
        val None by lazy { SplitOrder("", OrderStatus.CLOSED, null, emptyList(), emptyList()) }
    }
}
