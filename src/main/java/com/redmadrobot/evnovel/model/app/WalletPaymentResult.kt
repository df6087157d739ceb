/*
 * Holds the outcome of a wallet payment: the payment type code, the integer sum, its currency, a
 * result status and an optional error status.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.enum_to_splitt.WalletPaymentResultStatus

import java.io.Serializable

/**
 * Only error may be null; every other field must be given.
 */
data class WalletPaymentResult(
    val code: PaymentTypeCode,
    val sum: Int,
    val currency: CurrencyInfo,
    val state: WalletPaymentResultStatus,
    val error: OrderPaymentResultStatus?
): Serializable
