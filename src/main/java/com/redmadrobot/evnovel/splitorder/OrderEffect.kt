/*
 * Sealed results of order handling: switch to the payment screen with CheckParams, or show an
 * error.
 */
package com.redmadrobot.evnovel.splitorder

import com.redmadrobot.evnovel.checkout.CheckParams

sealed class OrderEffect {
    data class SwitchToPaymentScreen(val params: CheckParams): OrderEffect()
    data class ShowErrorDialog(
        val message: String,
        val subOrderId: String?
    ): OrderEffect()
}
