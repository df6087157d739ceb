/*
 * Navigation event that carries the order payment state and a flag for complete-order screen mode.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.checkout2.NavigationBase
import com.redmadrobot.evnovel.model.app.OrderPaymentState

data class ShowCommonInfo(
    val isCompleteOrderScreenMode: Boolean,
    val orderPaymentState: OrderPaymentState
) : NavigationBase()
