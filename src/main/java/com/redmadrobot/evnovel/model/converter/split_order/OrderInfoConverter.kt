/*
 * Unwraps an order-history info response. It requires the data, then its order and isSplit flag.
 * The order is converted through OrderConverter, and the flag is paired with it in OrderInfo.
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.app.OrderInfo
import com.redmadrobot.evnovel.model.converter.OrderConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfoData

object OrderInfoConverter {
    fun fromNetwork(source: NWHistoryOrderInfoData): OrderInfo {
        val data = source.data.getOrDie("OrderInfoData.data")
        val order = data.order.getOrDie("OrderInfoData.data.order")
        val isSplit = data.isSplit.getOrDie("OrderInfoData.data.isSplit")
        return OrderInfo(
            order = OrderConverter.fromNetwork(order),
            isSplit = isSplit
        )
    }
}
