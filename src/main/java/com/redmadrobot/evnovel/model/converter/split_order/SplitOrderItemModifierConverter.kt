/*
 * Converts an item modifier. Name, price and quantity are all required; price is converted with
 * toLong() and quantity with toInt().
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItemModifier
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItemModifier

object SplitOrderItemModifierConverter {

    fun fromNetwork(source: NWSplitOrderItemModifier): SplitOrderItemModifier =
        SplitOrderItemModifier(
            name = source.name.getOrDie("name"),
            price = source.price.getOrDie("price").toLong(),
            quantity = source.quantity.getOrDie("quantity").toInt()
        )

}
