/*
 * Payment result heading, with an optional subtitle, the order type and a paid flag.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app_logic.order.OrderType

data class PaymentResultTitleInfo(
    val title: String,
    val subtitle: String?,
    val orderType: OrderType,
    val isPaid: Boolean
)
