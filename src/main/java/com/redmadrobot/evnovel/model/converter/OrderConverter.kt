/*
 * Converts orders between network and app models, with each line item handled by
 * OrderItemConverter. Reading passes the ids, sums and status through getOrDie and requires a
 * non-null item list. Items whose conversion throws XException.ConvertException are logged under
 * TAG and dropped, in both directions, so the resulting item list can be shorter than the source.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.network.NWOrder
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object OrderConverter {
    /**
     * Log tag used when an item is dropped in either direction.
     */
    private const val TAG = "OrderConverter"

    /**
     * A null orderItems list throws ConvertException for the whole order, while a bad item only
     * removes itself; for example, three items with one failing give an order with two.
     */
    fun fromNetwork(source: NWOrder): Order =
        Order(
            orderId = source.orderId.getOrDie("orderId"),
            organizationId = source.organizationId.getOrDie("organizationId"),
            waiter = source.waiter,
            tableNumber = source.tableNumber,
            orderSumToPay = source.orderSumToPay.getOrDie("orderSumToPay").toInt(),
            orderFullSum = source.orderFullSum.getOrDie("orderFullSum").toInt(),
            status = source.status.getOrDie("status"),
            orderItems = (source.orderItems ?: throw XException.ConvertException("Order items must not be null"))
                .mapNotNull {
                    try {
                        OrderItemConverter.fromNetwork(it)
                    } catch (legacy: XException.ConvertException) {
                        Timber.tag(TAG).e(legacy)
                        null
                    }
                }
        )

    fun toNetwork(source: Order): NWOrder =
        NWOrder(
            orderId = source.orderId,
            organizationId = source.organizationId,
            waiter = source.waiter,
            tableNumber = source.tableNumber,
            orderItems = source.orderItems
                .mapNotNull {
                    try {
                        OrderItemConverter.toNetwork(it)
                    } catch (legacy: XException.ConvertException) {
                        Timber.tag(TAG).e(legacy)
                        null
                    }
                },
            orderSumToPay = source.orderSumToPay,
            orderFullSum = source.orderFullSum,
            status = source.status
        )

}
