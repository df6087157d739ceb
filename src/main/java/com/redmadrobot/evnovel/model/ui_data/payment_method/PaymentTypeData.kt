/*
 * Serializable entry pairing a payment method with an optional description; by default it has no
 * description and is not selected.
 */
package com.redmadrobot.evnovel.model.ui_data.payment_method

import com.redmadrobot.evnovel.model.app.PaymentMethod
import java.io.Serializable

data class PaymentTypeData(
    val paymentMethod: PaymentMethod,
    val description: String? = null,
    val selected: Boolean = false
) : Serializable
