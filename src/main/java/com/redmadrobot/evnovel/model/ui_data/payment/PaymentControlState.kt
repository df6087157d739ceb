/*
 * Serializable payment control state: its type, display name and optional card payment system.
 */
package com.redmadrobot.evnovel.model.ui_data.payment

import java.io.Serializable

data class PaymentControlState(
    val type: PaymentControlType,
    val name: String,
    val cardPaymentSystem: String? = null
) : Serializable
