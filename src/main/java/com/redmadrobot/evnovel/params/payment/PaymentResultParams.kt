/*
 * Wraps PaymentResultData with two Boolean flags; serializing it also requires PaymentResultData
 * to be Serializable.
 */
package com.redmadrobot.evnovel.params.payment

import com.redmadrobot.evnovel.checkout2.PaymentResultData

import java.io.Serializable

data class PaymentResultParams(
    val isFromCheckIn: Boolean,
    val shouldOpenMain: Boolean,
    val data: PaymentResultData
): Serializable
