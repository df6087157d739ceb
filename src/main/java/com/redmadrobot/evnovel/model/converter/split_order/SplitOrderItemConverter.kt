/*
 * Converts a single split-order item.
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItemModifier
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItem
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItemModifier

object SplitOrderItemConverter {

    /**
     * id and price are required and widened with toLong(). userId may be null. isPaid is required.
     */
    fun fromNetwork(source: NWSplitOrderItem): SplitOrderItem =
        SplitOrderItem(
            id = source.id.getOrDie("id").toLong(),
            userId = source.userId,
            name = source.name.getOrDie("name"),
            price = source.price.getOrDie("price").toLong(),
            isPaid = source.isPaid.getOrDie("isPaid"),
            modifiers = source.modifiers?.convertSplitOrderItemModifiers()
        )

    /**
     * Each modifier is delegated to SplitOrderItemModifierConverter in order.
     */
    private fun List<NWSplitOrderItemModifier>.convertSplitOrderItemModifiers(): List<SplitOrderItemModifier> =
        map { SplitOrderItemModifierConverter.fromNetwork(it) }

}
