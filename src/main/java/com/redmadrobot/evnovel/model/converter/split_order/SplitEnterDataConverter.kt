/*
 * Reduces a split-entry response to its required order id, returned as a bare string.
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitEnterData

object SplitEnterDataConverter {
    fun fromNetwork(source: NWSplitEnterData): String {
        return source.orderId.getOrDie("orderId")
    }
}
