/*
 * Holds a wallet payment request: a payment type code and an integer sum.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode

import java.io.Serializable

/**
 * gPayToken is optional and defaults to null.
 */
data class WalletPayment(
    val code: PaymentTypeCode,
    val sum: Int,
    val gPayToken: String? = null
) : Serializable
