package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.app.OrderItem
import java.io.Serializable

/**
 * Состояние позиций заказа
 */
data class OrderItemsState(
    val items: List<OrderItem>
) : Serializable
