/*
 * Carries the payment currency, optional order and tips sums, and payment tokens that are assigned
 * later.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class GooglePayData(
    val currencyInfo: CurrencyInfo,
    val orderSumToPay: Int? = null,
    val tipsSumToPay: Int? = null,
    var tipsPaymentToken: String? = null,
    var orderPaymentToken: String? = null
) : Serializable {

    /**
     * True once any non-null order token has been assigned.
     */
    val isOrderTokenReceived get() = orderPaymentToken != null

    /**
     * Same check as for the order token, applied to the tips token.
     */
    val isTipsTokenReceived get() = tipsPaymentToken != null
}
