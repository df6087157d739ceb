/*
 * Converts a single order line between network and app forms.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrderItem
import com.redmadrobot.evnovel.model.network.NWOrderItem

object OrderItemConverter {
    /**
     * name, quantity and totalPrice pass through getOrDie, with quantity converted to Double and
     * totalPrice to Int, while currencyName is copied unchanged.
     */
    fun fromNetwork(source: NWOrderItem): OrderItem =
        OrderItem(
            name = source.name.getOrDie("name"),
            quantity = source.quantity.getOrDie("quantity").toDouble(),
            totalPrice = source.totalPrice.getOrDie("totalPrice").toInt(),
            currencyName = source.currencyName
        )

    /**
     * The reverse direction copies every field directly.
     */
    fun toNetwork(source: OrderItem): NWOrderItem =
        NWOrderItem(
            name = source.name,
            quantity = source.quantity,
            totalPrice = source.totalPrice,
            currencyName = source.currencyName
        )
}
