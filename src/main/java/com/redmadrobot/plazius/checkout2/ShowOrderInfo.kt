/*
 * Navigation event that carries the state of the order items to show.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.checkout2.NavigationBase
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState

data class ShowOrderInfo(val orderItems: OrderItemsState) : NavigationBase()
