/*
 * A NavigationBase event that carries the PromocodeButtonState for the promocode button.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState

data class ShowPromocodeButtonInfo(val promocodeButtonInfo: PromocodeButtonState) : NavigationBase()
