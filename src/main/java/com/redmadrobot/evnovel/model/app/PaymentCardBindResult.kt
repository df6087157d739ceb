/*
 * Carries a card-binding status with optional auth data or error text, and a retry value in
 * milliseconds.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentCardBindingStatus

data class PaymentCardBindResult(
  val authData: AuthData?,
  val error: String?,
  val nextRetryMs: Int,
  val paymentState: PaymentCardBindingStatus,
)
