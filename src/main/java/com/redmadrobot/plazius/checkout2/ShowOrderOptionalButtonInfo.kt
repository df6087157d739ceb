/*
 * Navigation event that carries the state of the order's optional button.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.checkout2.NavigationBase
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState

data class ShowOrderOptionalButtonInfo(val buttonState: OrderOptionalButtonState) : NavigationBase()
