/*
 * Gathers the outcome of paying for an order: the payment results, the tip results, the sum still
 * due in cash, a nextRetryMs value, the currency, error text and state.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus

/**
 * Payment and tip results share the NWWalletPaymentResult type; the cash sum is an Int,
 * nextRetryMs a Double, and any key missing from the JSON keeps the null default.
 */
data class NWOrderPaymentResult(
        /**
         * Результаты оплаты
         */
        @SerializedName("paymentResults")
        val paymentResults: List<NWWalletPaymentResult>? = null,
        /**
         * Результаты оплаты чаевых
         */
        @SerializedName("tipsResults")
        val tipsResults: List<NWWalletPaymentResult>? = null,
        /**
         * Сумма на оплату наличными
         */
        @SerializedName("requiredCashPaymentSum")
        val requiredCashPaymentSum: Int? = null,
        @SerializedName("nextRetryMs")
        val nextRetryMs: Double? = null,
        @SerializedName("currency")
        val currency: NWCurrencyInfo? = null,
        @SerializedName("error")
        val error: String? = null,
        @SerializedName("state")
        val state: OrderPaymentResultStatus? = null)
