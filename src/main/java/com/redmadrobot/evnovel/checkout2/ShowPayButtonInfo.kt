/*
 * A NavigationBase event that carries the OrderButtonState for the pay button.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState

data class ShowPayButtonInfo(val buttonState: OrderButtonState) : NavigationBase()
