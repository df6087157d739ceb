/*
 * Holds an order's status plus its split and sub-order flags as one serializable value.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

import java.io.Serializable

data class OrderExtraInfo(
        val orderStatus: OrderStatus,
        val isSplit: Boolean,
        val isSubOrder: Boolean
):Serializable
