/*
 * Serializable outcome of an order payment, split into wallet payments, tips, the cash sum still
 * required, and retry data.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode

import java.io.Serializable

data class OrderPaymentResult(
        val paymentResults: List<WalletPaymentResult>,
        val tipsResults: List<WalletPaymentResult>,
        val requiredCashPaymentSum: Int,
        val currency: CurrencyInfo,
        val nextRetryMs: Double,
        val error: String?,
        val state: OrderPaymentResultStatus?
) : Serializable {

    /**
     * Checks only paymentResults and ignores tipsResults, so it returns false when paymentResults
     * is empty.
     */
    fun paidWithSpasibo() = paymentResults.any { it.code == PaymentTypeCode.SPASIBO_BONUS }

}
