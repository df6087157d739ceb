/*
 * Models an order as one of two subclasses, each fixing the shared type field to its matching
 * OrderType2 constant.
 */
package com.redmadrobot.evnovel.i.ordering

import java.io.Serializable

/**
 * Sealed, so a when over OrderInfo2 can be exhaustive without an else branch, and type always
 * agrees with the subclass.
 */
sealed class OrderInfo2(
    val orderId: String,
    val organizationId: String,
    val organizationName: String,
    val type: OrderType2
) : Serializable {

    /**
     * Plain class, not a data class, so equality is by reference.
     */
    class RegularOrder(
        orderId: String,
        organizationId: String,
        organizationName: String
    ) : OrderInfo2(
        orderId = orderId,
        organizationId = organizationId,
        organizationName = organizationName,
        type = OrderType2.REGULAR_ORDER
    )

    /**
     * Same fields as RegularOrder; only the type passed up differs.
     */
    class SplitOrder2(
        orderId: String,
        organizationId: String,
        organizationName: String,
    ) : OrderInfo2(
        orderId = orderId,
        organizationId = organizationId,
        organizationName = organizationName,
        type = OrderType2.SPLIT_ORDER
    )
}
