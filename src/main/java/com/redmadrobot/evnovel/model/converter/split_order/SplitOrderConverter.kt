/*
 * Converts a split order. Root user id, status, users and items are required. subOrderId is
 * optional and passed through. Items are converted one by one by SplitOrderItemConverter through a
 * private list extension.
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrder
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItem

object SplitOrderConverter {

    fun fromNetwork(source: NWSplitOrder): SplitOrder =
        SplitOrder(
            rootUserId = source.rootUserId.getOrDie("rootUserId"),
            status = source.status.getOrDie("status"),
            subOrderId = source.subOrderId,
            users = source.users.getOrDie("users"),
            items = source.items.getOrDie("items").convertSplitOrderItems()
        )

    /**
     * Order is preserved. There is no per-item catch, so an exception from any item leaves this
     * function and the whole order conversion.
     */
    private fun List<NWSplitOrderItem>.convertSplitOrderItems(): List<SplitOrderItem> =
        map { SplitOrderItemConverter.fromNetwork(it) }

}
