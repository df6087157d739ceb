/*
 * Reads order extra info from the network; orderStatus, isSplit and isSubOrder each pass through
 * getOrDie, and no app-to-network direction exists here.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.network.NWOrderExtraInfo

object OrderExtraInfoConverter {
    private const val TAG = "OrderExtraInfoConverter"
    fun fromNetwork(orderExtraInfo: NWOrderExtraInfo): OrderExtraInfo {
        return OrderExtraInfo(
            orderStatus = orderExtraInfo.orderStatus.getOrDie("orderStatus"),
            isSplit = orderExtraInfo.isSplit.getOrDie("isSplit"),
            isSubOrder = orderExtraInfo.isSubOrder.getOrDie("isSubOrder")
        )
    }
}
