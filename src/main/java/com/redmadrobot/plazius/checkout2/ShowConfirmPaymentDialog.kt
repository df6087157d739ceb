/*
 * Payment-result event that asks to confirm a payment of the given sum and currency.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.checkout2.PaymentResultBase
import com.redmadrobot.evnovel.model.app.CurrencyInfo

data class ShowConfirmPaymentDialog(
    val sum: Int,
    val currency: CurrencyInfo
) : PaymentResultBase()
